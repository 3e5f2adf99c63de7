/*
 * Runs each test with the next red-packet round two hours away. When sharing is allowed, a tap
 * must start a chooser that wraps a send intent to the Moments share screen with the saved QR
 * image. The backend must then credit a reward that a later toast reports, after which the label
 * counts down to the next share. If the share time has not come, or the server denies sharing, the
 * tap must only show the refusal toast and leave the balance unchanged.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import host.AppHost;

/** Sharing a red packet to WeChat Moments from the home tab for a reward, and when sharing is refused. */
public class ShareTest extends HomeTabHost {
    /**
     * Runs before every test, so no case starts inside a round.
     */
    @Before
    public void roundLater() {
        roundInTwoHours(server);
    }

    /**
     * The 300 ms run lets the click handler post its toast, and a null from the 100 ms wait shows
     * that no chooser was started.
     */
    private static void assertRefused(MainActivity main) {
        main.findViewById(R.id.linearLayout311).performClick();
        AppHost.runFor(300);
        assertEquals("分享时间还没到哦", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.waitForStartedActivity(100));
    }

    @Test
    public void sharingToMomentsEarnsTheRewardTheToastShows() throws Exception {
        MainActivity main = startApp();
        assertEquals("分享红包", text(main, R.id.tvShareHb));

        main.findViewById(R.id.linearLayout311).performClick();
        Intent chooser = AppHost.waitForStartedActivity(15000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/hbhunter/qrcode.png"));
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(server.baseUrl().replace("api_v2/", "s/HB1001"), home.shareUrl);

        // The reward toast comes 15 s after the reward and the new share time are back.
        for (int i = 0; i < 150 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜"); i++) {
            AppHost.runFor(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        }
        BigDecimal reward = new BigDecimal(server.userBalance(IMEI)).subtract(new BigDecimal("12.34"));
        assertTrue(reward.signum() > 0);
        assertEquals("恭喜您分享红包获得了" + reward.toPlainString() + "元", ShadowToast.getTextOfLatestToast());

        // The next tick shows the wait until the next share period.
        String wait = "距离下次分享还有：59分\\d+秒";
        // The pattern leaves the seconds open because the exact remainder depends on when the tick
        // lands, and passing the text as the message shows it on failure.
        AppHost.runUntil(() -> text(main, R.id.tvShareHb).matches(wait), 15000);
        assertTrue(text(main, R.id.tvShareHb), text(main, R.id.tvShareHb).matches(wait));
    }

    @Test
    public void sharingIsRefusedBeforeTheShareTime() throws Exception {
        assertTrue(post(server, "users/shared.json", IMEI).contains("amount"));
        String balance = server.userBalance(IMEI);
        MainActivity main = startApp();
        assertTrue(text(main, R.id.tvShareHb).startsWith("距离下次分享还有："));

        assertRefused(main);
        assertEquals(balance, server.userBalance(IMEI));
    }

    @Test
    public void sharingIsRefusedWhenTheServerSaysNo() throws Exception {
        server.setCanShare(IMEI, false);
        MainActivity main = startApp();

        assertRefused(main);
        assertEquals("12.34", server.userBalance(IMEI));
    }
}
