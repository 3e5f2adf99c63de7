/*
 * Checks the version check, with DownloadService provided for binding before each test. On the
 * splash, the backend announces 2.0. One dialog button starts the update screen, which downloads
 * the package into the external files directory, shows 100% and finishes. The other button
 * finishes the splash with nothing started. On the profile tab, the check first reports the newest
 * version, then offers 1.0.5 once the backend announces it.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.activity.NotificationUpdateActivity;
import com.seltanix.hbhunter.activity.SplashActivity;
import com.seltanix.hbhunter.service.DownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update check on the splash and on the profile tab, and the download of the new version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String IMEI = "860000000000001";
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();
    private BackendServer server;

    @Before
    public void provideDownloadService() {
        server = backend.server;
        // Registered before each test, ahead of any screen that binds it.
        AppHost.provideBoundService(DownloadService.class);
    }

    /**
     * Waits for the dialog instead of a fixed time because the version check answers from a
     * background request, and returns the splash so a test can check that it finishes.
     */
    private SplashActivity splashOfferingUpdate() {
        server.setLatestVersion("2.0", null);
        AppHost.prepareDevice(IMEI);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        return splash;
    }

    @Test
    public void updateNowOnTheSplashDownloadsTheNewVersionAndFinishes() throws Exception {
        splashOfferingUpdate();
        // The two dialogs use different buttons for updating: here it is the negative button, and
        // on the profile tab it is the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 立即更新
        Intent next = AppHost.waitForStartedActivity(15000);
        assertEquals(NotificationUpdateActivity.class.getName(), next.getComponent().getClassName());

        Activity update = AppHost.launch(next);
        // The update screen finishes itself once the download ends, so waiting on isFinishing
        // bounds the download.
        AppHost.runUntil(update::isFinishing, 15000);
        assertTrue(update.isFinishing());
        assertEquals("下载更新包中，进度 100% ...", ((TextView) update.findViewById(R.id.tvStatus)).getText().toString());
        File apk = new File(update.getExternalFilesDir(null), "hbhunter_update.apk");
        // The file's bytes must equal what the backend serves for the 2.0 package path, which
        // shows the download followed the announced version.
        assertEquals("hbhunter placeholder apk /download/hbhunter-2.0.apk",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void updateLaterOnTheSplashExits() {
        SplashActivity splash = splashOfferingUpdate();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 稍候更新
        AppHost.runFor(200);
        assertTrue(splash.isFinishing());
        // A null after a full second shows that the later choice opened no other screen.
        assertNull(AppHost.waitForStartedActivity(1000));
    }

    @Test
    public void profileTabOffersTheNewerVersionOrSaysItIsTheNewest() throws Exception {
        Activity main = AppHost.startApp(IMEI);
        main.findViewById(R.id.rl_me).performClick();
        AppHost.runFor(200);
        // Clears earlier toasts, so the wait below ends only on the toast raised by the update
        // tap.
        ShadowToast.reset();
        main.findViewById(R.id.layout_update).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Newer than the app's 1.0.1 (versionName.versionCode), as the splash reports it.
        server.setLatestVersion("1.0.5", null);
        main.findViewById(R.id.layout_update).performClick();
        AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本1.0.5，立即更新吗", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新
        Intent next = AppHost.waitForStartedActivity(15000);
        assertEquals(NotificationUpdateActivity.class.getName(), next.getComponent().getClassName());
    }
}
