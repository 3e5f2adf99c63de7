/*
 * Checks the invite screen reached from the home tab and the withdraw tab, with each test's
 * backend supplied by the Backend rule. openFromHome starts the app, follows the intent the button
 * fires and waits for the server's remaining-invite count. tap waits for a started screen;
 * tapForToast waits for a new toast by comparing toast counts, then briefly checks for a screen,
 * so null means the tap opened nothing. User ...001 has five invites left and user ...002 has
 * none.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import com.seltanix.hbhunter.R;

/** Send a red packet / invite friends (FaHongbaoActivity), from the home tab's and the withdraw tab's buttons. */
@RunWith(RobolectricTestRunner.class)
public class FaHongbaoTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();

    /** Starts the app as this IMEI, taps the home tab's 发红包 and returns the invite screen it opens. */
    private Activity openFromHome(String imei) throws Exception {
        Activity main = AppHost.startApp(imei);
        main.findViewById(R.id.btFaHb).performClick();
        Intent next = AppHost.waitForStartedActivity(15000);
        assertEquals(FaHongbaoActivity.class.getName(), next.getComponent().getClassName());
        Activity invite = AppHost.launch(next);
        AppHost.waitForText(invite, "今天还可邀请5个好友", 15000);
        return invite;
    }

    /** Taps and waits for the screen the app opens (it asks the server first, on its own thread). */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return AppHost.waitForStartedActivity(15000);
    }

    /**
     * Taps and waits for the toast the app answers with (after asking the server on its own thread, for most
     * options); returns the screen it opened meanwhile, if any.
     */
    private static Intent tapForToast(Activity screen, int id) {
        // Counting toasts instead of reading the latest one lets the wait succeed even when the
        // new toast repeats an earlier text.
        int before = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        AppHost.runUntil(() -> ShadowToast.shownToastCount() > before, 15000);
        // The toast has already appeared, so a short wait is enough to pick up a screen started
        // together with it.
        return AppHost.waitForStartedActivity(100);
    }

    private static String clipboard(Activity screen) {
        CharSequence text = ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        // getText can be null when nothing was copied.
        return text == null ? null : text.toString();
    }

    @Test
    public void inviteScreenShowsServerCountsSharesQrToWeChatAndCopiesLink() throws Exception {
        // With the WeChat package installed, the share targets its timeline screen instead of
        // reporting that the app is missing.
        AppHost.installApp("com.tencent.mm");
        Activity invite = openFromHome("860000000000001");
        String texts = AppHost.visibleTexts(invite);
        assertTrue(texts, texts.contains("今天还可邀请5个好友"));
        assertTrue(texts, texts.contains("好友邀请成功后你会一次性获得最高3元奖励"));

        Intent chooser = tap(invite, R.id.linearLayout20);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent is wrapped inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.getPath(), image.getPath().endsWith("/hbhunter/qrcode.png"));

        assertNull(tapForToast(invite, R.id.linearLayout32));
        // The copied link is built from the local server's port plus the user's share code.
        assertEquals("http://127.0.0.1:" + backend.server.getPort() + "/s/HB1001", clipboard(invite));
    }

    @Test
    public void noInvitesLeftRefusesToShare() throws Exception {
        Activity main = AppHost.startApp("860000000000002");
        main.findViewById(R.id.rl_exchange).performClick();
        // The withdraw tab's views exist only after the tab is shown, so the test waits for the
        // invite button.
        AppHost.runUntil(() -> main.findViewById(R.id.btInvite) != null, 5000);
        Activity invite = AppHost.launch(tap(main, R.id.btInvite));
        assertTrue(AppHost.waitForText(invite, "今天还可邀请0个好友", 15000).contains("今天还可邀请0个好友"));

        assertNull(tapForToast(invite, R.id.linearLayout31));
        assertEquals("今天发红包额度已用完，等明天再发吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToAppThatIsNotInstalledOnlySaysSo() throws Exception {
        Activity invite = openFromHome("860000000000001");
        assertNull(tapForToast(invite, R.id.linearLayout22));
        assertEquals("QQ未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyingLinkWhenLinkRequestFailsCopiesNoLink() throws Exception {
        Activity invite = openFromHome("860000000000001");
        // With the server stopped, the link request fails: the clipboard gets an empty string, and
        // the count already loaded stays on screen.
        backend.server.stop();
        assertNull(tapForToast(invite, R.id.linearLayout32));
        assertEquals("", clipboard(invite));
        assertTrue(AppHost.visibleTexts(invite).contains("今天还可邀请5个好友"));
    }
}
