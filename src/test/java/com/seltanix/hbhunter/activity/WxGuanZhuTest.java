package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
        // As the daily tasks screen's WeChat row (WxGuanZhuClickListener) starts it.
        Intent start = new Intent().setClassName(main.getPackageName(), WxGuanZhuActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity list = AppHost.launch(start);
        ListView rows = list.findViewById(R.id.lvAppList);
        for (int i = 0; i < 60 && rows.getAdapter() == null; i++) {
            AppHost.runFor(50);
        }
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("省钱小管家", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("精选优惠与返利", ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertEquals("0.8元", ((TextView) row.findViewById(R.id.cb)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap());

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity account = AppHost.launch(AppHost.waitForStartedActivity(1000));
        String texts = AppHost.visibleTexts(account);
        assertTrue(texts, texts.contains("红包猎人助手\n每天推送抢红包时间\n1.去微信搜索公众号\"hbhunter_helper\"\nhbhunter_helper\n"));
        assertTrue(texts, texts.contains("3.发送邀请码HB1001到公众号获取奖励"));
        assertNotNull(((ImageView) account.findViewById(R.id.ivWxLogo)).getDrawable());

        account.findViewById(R.id.btCareWx).performClick();
        assertEquals("com.tencent.mm", AppHost.waitForStartedActivity(1000).getComponent().getPackageName());
    }
}
