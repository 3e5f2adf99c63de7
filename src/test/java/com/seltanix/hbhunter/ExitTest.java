/*
 * Robolectric test that opens the rules screen from the profile tab, presses back on the main
 * screen and confirms, then checks that both the main and rules screens are finishing.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.AppHost;

/** The back key on the main screen asks, and yes closes every open screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();

    @Test
    public void backKeyAndYesCloseEveryActivity() throws Exception {
        Activity main = AppHost.startApp("860000000000001");
        main.findViewById(R.id.rl_me).performClick();
        AppHost.runFor(200);
        main.findViewById(R.id.llHbRule).performClick();
        Activity rules = AppHost.launch(AppHost.waitForStartedActivity(2000));

        // Back is acted on after the key comes up, so both the down and up events are sent.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The press only opens the exit dialog; nothing is finishing yet.
        assertFalse(main.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定
        // Gives the app 200 ms to finish each open screen.
        AppHost.runFor(200);
        assertTrue(main.isFinishing());
        assertTrue(rules.isFinishing());
    }
}
