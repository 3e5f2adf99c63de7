/*
 * Robolectric tests of a device whose IMEI the backend has not registered. The app opens the login
 * screen. A QQ login registers the device and passes to the main screen, which shows the new
 * user's empty balance and QQ nickname. With the backend stopped, the login screen stays up behind
 * a maintenance dialog.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import host.AppHost;
import com.tencent.connect.UserInfo;

/** First start on a device the backend does not know, and the QQ login from there. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String NEW_IMEI = "860000000000099";
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();
    private BackendServer server;

    /**
     * The QQ profile that the login reads is set before each test, with its head image served from
     * the backend's root.
     */
    @Before
    public void signInQq() {
        server = backend.server;
        UserInfo.nickname = "QQ小李";
        UserInfo.headImageUrl = server.rootUrl() + "img/qq.png";
    }

    @Test
    public void unknownDeviceOpensLoginScreen() throws Exception {
        Activity screen = AppHost.startApp(NEW_IMEI);

        assertTrue(screen instanceof LoginActivity);
        String texts = AppHost.visibleTexts(screen);
        assertTrue(texts.contains("QQ登录"));
        assertTrue(texts.contains("微信登录"));
    }

    @Test
    public void qqLoginRegistersAndOpensMainWithNewUser() throws Exception {
        Activity login = AppHost.startApp(NEW_IMEI);
        // linearLayout150 starts the QQ login.
        login.findViewById(R.id.linearLayout150).performClick();

        // Registration takes a network round trip, hence the long wait.
        Intent next = AppHost.waitForStartedActivity(20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A token for the new IMEI shows that the backend registered it.
        assertNotNull(server.userToken(NEW_IMEI));
        MainActivity main = (MainActivity) AppHost.launch(next);
        AppHost.runFor(500);
        main.findViewById(R.id.rl_exchange).performClick();
        AppHost.runFor(200);
        // A newly registered user starts with 0.00 on the exchange tab.
        assertTrue(AppHost.visibleTexts(main).contains("余额：0.00元"));
        main.findViewById(R.id.rl_me).performClick();
        AppHost.runFor(200);
        assertEquals("QQ小李", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void registerWithoutUserReplyStaysOnLoginScreen() throws Exception {
        Activity login = AppHost.startApp(NEW_IMEI);
        // The backend stops after the login screen is up, so only the register request fails.
        server.stop();
        login.findViewById(R.id.linearLayout150).performClick();

        assertNull(AppHost.waitForStartedActivity(1500));
        assertFalse(login.isFinishing());
        assertEquals("非常抱歉！服务器在维护中，请稍后访问",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
