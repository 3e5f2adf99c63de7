/*
 * Follows the path from the home screen through the daily tasks screen to the WeChat follow list
 * and one account's page, with the list and the icons coming from the backend's wechat_list reply.
 * WeChat is made installed first, so the follow button has a launch intent to start. At the end,
 * WeChat's launcher activity is removed, and the same click must then start nothing.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import com.seltanix.hbhunter.R;

/** The WeChat public accounts to follow (WxGuanZhuActivity) and one account's page (WxGuanZhuNextActivity). */
@RunWith(RobolectricTestRunner.class)
public class WxGuanZhuTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();

    @Test
    public void listShowsServerAccountsAndRowOpensAccountPageThatLaunchesWeChat() throws Exception {
        Activity main = AppHost.startApp("860000000000001");
        AppHost.installApp("com.tencent.mm");
        // The home tab's daily tasks button, then that screen's WeChat row.
        main.findViewById(R.id.btDaily).performClick();
        Intent dailyStart = AppHost.waitForStartedActivity(15000);
        assertEquals(DailyTaskActivityYm.class.getName(), dailyStart.getComponent().getClassName());
        Activity daily = AppHost.launch(dailyStart);
        ListView offers = daily.findViewById(R.id.lvAppList);
        AppHost.runUntil(() -> offers.getAdapter() != null, 15000); // its offers load on the app's threads
        daily.findViewById(R.id.rlWxPayAttention).performClick();
        Intent start = AppHost.waitForStartedActivity(15000);
        assertEquals(WxGuanZhuActivity.class.getName(), start.getComponent().getClassName());
        Activity list = AppHost.launch(start);
        ListView rows = list.findViewById(R.id.lvAppList);
        AppHost.runUntil(() -> rows.getAdapter() != null, 15000); // the accounts and their icons come over HTTP
        // There are two rows, one per account the backend lists. Building row 1 through the
        // adapter checks its bindings without laying out the list.
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("省钱小管家", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("精选优惠与返利", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // The row shows the server's price followed by 元.
        assertEquals("0.8元", ((TextView) row.findViewById(R.id.cb)).getText().toString());
        // A BitmapDrawable that holds a bitmap means the logo bytes were fetched and decoded into
        // the ImageView.
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap());

        // Clicking position 0 goes through the list's item-click listener, which starts the first
        // account's page.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity account = AppHost.launch(AppHost.waitForStartedActivity(5000));
        // visibleTexts joins the page's shown texts with newlines, so the first check pins both
        // their content and their order.
        String texts = AppHost.visibleTexts(account);
        assertTrue(texts, texts.contains("红包猎人助手\n每天推送抢红包时间\n1.去微信搜索公众号\"hbhunter_helper\"\nhbhunter_helper\n"));
        assertTrue(texts, texts.contains("3.发送邀请码HB1001到公众号获取奖励"));
        assertNotNull(((ImageView) account.findViewById(R.id.ivWxLogo)).getDrawable());

        account.findViewById(R.id.btCareWx).performClick();
        assertEquals("com.tencent.mm", AppHost.waitForStartedActivity(5000).getComponent().getPackageName());

        // Removing WeChat's launcher activity leaves the package with no launch intent, which the
        // next line confirms.
        shadowOf(account.getPackageManager()).removeActivity(new ComponentName("com.tencent.mm", "com.tencent.mm.Launcher"));
        assertNull(account.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
        account.findViewById(R.id.btCareWx).performClick(); // WeChat is gone: nothing to open
        // A 300 ms wait that returns null shows that the click started no activity.
        assertNull(AppHost.waitForStartedActivity(300));
    }
}
