/*
 * Starts the app through the splash screen, with a backend server started before each test and
 * stopped after it. A prepared, registered device must reach the main screen showing the server's
 * balance and total earnings. A stopped server must still lead past the splash, to login. An empty
 * permission result must raise the missing-permission dialog. A device with no phone id must use
 * its Android ID as the imei.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.activity.SplashActivity;
import com.seltanix.hbhunter.common.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void registeredDeviceReachesHomeTabWithServerBalance() throws Exception {
        AppHost.prepareDevice("860000000000001");
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = AppHost.waitForStartedActivity(20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) AppHost.launch(next);
        // Gives the main screen time to fetch and render the balance before its texts are read.
        AppHost.runFor(500);

        assertEquals("12.34", ((TextView) main.findViewById(R.id.tvBalance)).getText().toString());
        assertTrue(AppHost.visibleTexts(main).contains("累计收益(元)  30.00"));
    }

    @Test
    public void failedUpdateCheckStillGoesOnPastSplash() throws Exception {
        // Stopped before the splash starts, so its update check cannot reach the server.
        server.stop();
        AppHost.prepareDevice("860000000000001");
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = AppHost.waitForStartedActivity(20000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interruptedPermissionRequestShowsMissingPermissionDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Request code 0 with empty permission and result arrays represents a request that was
        // interrupted.
        splash.onRequestPermissionsResult(0, new String[0], new int[0]);

        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("当前应用缺少必要权限"));
    }

    @Test
    public void deviceWithoutPhoneIdIsKnownByItsAndroidId() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Passing null as the device id leaves the app to fall back on the secure setting written
        // above.
        AppHost.startApp(null);

        assertEquals("a1b2c3d4e5f60718", AppConfig.imei);
    }
}
