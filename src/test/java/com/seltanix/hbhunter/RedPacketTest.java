package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import host.AppHost;
import com.seltanix.hbhunter.common.AppConfig;

/** Opening a red packet from the home tab: inside a round, a second time in one round, outside a round. */
public class RedPacketTest extends HomeTabHost {
    private static final String CHAI = "com.seltanix.hbhunter.activity.ChaiHbActivity";
    /** Taps the home tab's red packet, then the packet's open button; returns the opening screen. */
    static Activity openPacket(MainActivity main) throws Exception {
        main.findViewById(R.id.linearLayout312).performClick();
        Activity chai = AppHost.launch(started(CHAI, 2000));
        chai.findViewById(R.id.btChaiHb).performClick();
        return chai;
    }

    @Test
    public void openingInARoundShowsTheAmountTheHeadImageAndWhoElseOpenedOne() throws Exception {
        int hour = roundOpenNow(server);
        assertTrue(post(server, "users/hongbao.json", OTHER_IMEI).contains("amount"));
        BigDecimal otherWon = new BigDecimal(server.userBalance(OTHER_IMEI));
        MainActivity main = startApp();
        assertEquals("开始抢红包啦", text(main, R.id.btCountDownTimeHint1));

        openPacket(main);
        Activity got = AppHost.launch(started("com.seltanix.hbhunter.activity.HadGotHbActivity", 15000));
        ImageView head = (ImageView) got.findViewById(R.id.ivHeadImg0);
        AppHost.runUntil(() -> head.getDrawable() != null, 15000); // fetched over HTTP by its own thread

        BigDecimal won = new BigDecimal(server.userBalance(IMEI)).subtract(new BigDecimal("12.34"));
        assertTrue(won.signum() > 0);
        assertEquals(won.toPlainString() + "元", text(got, R.id.tvEarn0));
        assertEquals(server.userBalance(IMEI), AppConfig.balance);
        assertNotNull(head.getDrawable());
        ListView list = (ListView) got.findViewById(R.id.lvQhbList);
        ListAdapter others = list.getAdapter();
        assertEquals(1, others.getCount());
        View row = others.getView(0, null, list);
        assertEquals("小明", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(otherWon.toPlainString() + "元", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());

        // The stand-in now gives the next round, tomorrow at the same hour, which the next tick shows.
        String next = "明天" + hour + ":00开始";
        AppHost.runUntil(() -> next.equals(text(main, R.id.btCountDownTimeHint1)), 15000);
        assertEquals(next, text(main, R.id.btCountDownTimeHint1));
    }

    @Test
    public void aSecondOpenInTheSameRoundGetsTheAlreadyOpenedAnswer() throws Exception {
        roundOpenNow(server);
        MainActivity main = startApp();
        // This round's packet was opened already (on another phone of the same user).
        assertTrue(post(server, "users/hongbao.json", IMEI).contains("amount"));
        String balance = server.userBalance(IMEI);

        Activity chai = openPacket(main);
        AppHost.runUntil(chai::isFinishing, 15000); // the answer comes from the request thread

        assertEquals("您已经抢过红包了", ShadowToast.getTextOfLatestToast());
        assertTrue(chai.isFinishing());
        assertNull(AppHost.waitForStartedActivity(100));
        assertEquals(balance, server.userBalance(IMEI));
    }

    @Test
    public void outsideARoundTheNotYetScreenLeadsToTheSignTasks() throws Exception {
        roundInTwoHours(server);
        MainActivity main = startApp();

        main.findViewById(R.id.linearLayout312).performClick();
        Activity notYet = AppHost.launch(started("com.seltanix.hbhunter.activity.TimeNotToChaiHbActivity", 2000));
        notYet.findViewById(R.id.layout_not_time_to_get_hb).performClick();

        started("com.seltanix.hbhunter.activity.AppSignActivityNew", 2000);
        assertEquals("12.34", server.userBalance(IMEI));
    }
}
