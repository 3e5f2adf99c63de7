/*
 * Drives the app's exchange tab against a local backend whose balance and withdraw records each
 * test can set and read. The @Before seeds a 250.00 balance, starts the app, opens the tab and
 * picks the Alipay channel. submit fills both fields, optionally taps the 200 amount, and returns
 * the toast the exchange button produces. balanceText reads the balance label from the
 * EarnFragment. Tests compare that toast, that label and the server's records, so a refused
 * withdraw has to leave both the label and the server unchanged.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** The exchange tab (tab 3): the input checks, a withdraw the server takes and one it refuses. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static final String IMEI = "860000000000001";
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();
    private Activity main;

    @Before
    public void startOnExchangeTab() throws Exception {
        // The balance is set before startApp so the app shows 250.00 on its first load; the later
        // reset in the failing test changes only the server, which is why the label still reads
        // 250.00 there.
        backend.server.setUserBalance(IMEI, "250.00");
        main = AppHost.startApp(IMEI);
        main.findViewById(R.id.rl_exchange).performClick();
        AppHost.runFor(300);
        main.findViewById(R.id.linearLayout110).performClick(); // Alipay
    }

    private String submit(String first, String second, boolean pickAmount) {
        ((TextView) main.findViewById(R.id.et1)).setText(first);
        ((TextView) main.findViewById(R.id.et2)).setText(second);
        if (pickAmount) {
            main.findViewById(R.id.btchoice1).performClick(); // 200
        }
        // Clearing toasts first makes the wait below end only on a toast from this tap, not on one
        // left by an earlier submit in the same test.
        ShadowToast.reset();
        main.findViewById(R.id.btEx).performClick();
        // If no toast appears within 15 s the method returns null, and the caller's assertEquals
        // fails on that.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        return ShadowToast.getTextOfLatestToast();
    }

    private String balanceText() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof EarnFragment) {
                return ((TextView) f.getView().findViewById(R.id.tvBalance)).getText().toString();
            }
        }
        // Null when no EarnFragment is attached, which fails the label assertions.
        return null;
    }

    @Test
    public void alipayWithdrawWithShortRealNameDeductsTheBalance() {
        assertEquals("余额：250.00元", balanceText());
        assertEquals("兑换成功", submit("hunter@example.com", "王芳", true));
        // 250.00 minus 200 gives 50; the label shows 50.0 while the server stores 50.00, so the
        // app formats its own deducted value rather than re-reading the server's.
        assertEquals("余额：50.0元", balanceText());
        assertEquals("50.00", backend.server.userBalance(IMEI));
        // Index 3 is the fourth record: the server already holds three for this user, as the size
        // checks of 3 in the other tests show.
        assertEquals("10,hunter@example.com,王芳,200.00,10", backend.server.userWithdraws(IMEI).get(3));

        main.findViewById(R.id.btTry).performClick();
        assertEquals("com.seltanix.hbhunter.activity.AppSignActivityNew",
                AppHost.waitForStartedActivity(1000).getComponent().getClassName());
        main.findViewById(R.id.btInvite).performClick();
        assertEquals("com.seltanix.hbhunter.activity.FaHongbaoActivity",
                AppHost.waitForStartedActivity(1000).getComponent().getClassName());
    }

    @Test
    public void badInputIsRefusedWithTheCodesMessagesAndNothingIsSent() {
        assertEquals(main.getString(R.string.str_no_empty_account), submit("", "王芳", true));
        main.findViewById(R.id.linearLayout110).performClick(); // a channel click clears the amount
        assertEquals(main.getString(R.string.str_pls_choose_amount), submit("hunter@example.com", "王芳", false));
        assertEquals(main.getString(R.string.str_pls_detect_invalid_account), submit("abcd", "王芳", true));
        main.findViewById(R.id.linearLayout111).performClick(); // QQ coins: the number twice
        assertEquals(main.getString(R.string.str_pls_verify_account), submit("10001", "10002", true));
        // Still three records and 250.00 means none of the four refused submits reached the
        // server.
        assertEquals(3, backend.server.userWithdraws(IMEI).size());
        assertEquals("250.00", backend.server.userBalance(IMEI));
    }

    @Test
    public void withdrawAboveTheServersBalanceFails() {
        backend.server.setUserBalance(IMEI, "100.00");
        // The server's 100.00 is below the 200 picked, so the server refuses even though the app
        // still believes the balance is 250.00.
        assertEquals("兑换失败", submit("hunter@example.com", "王芳", true));
        assertEquals("余额：250.00元", balanceText());
        assertEquals("100.00", backend.server.userBalance(IMEI));
        assertEquals(3, backend.server.userWithdraws(IMEI).size());
    }
}
