/*
 * Opens the keep-alive task screen directly by intent against a local backend. AppConfig's token,
 * reward and removed-task fields are reset before each test because they are static and outlive a
 * test. open builds the activity and waits for the list its own request thread fills. Tests vary
 * usage access and installed packages to reach three paths: the guide screen when access is
 * missing, launching an installed app plus the monitor service and a 20-coin reward, and no launch
 * and no reward for an app that is not installed.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

/** The keep-alive task screen ("打开赚"), started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class BringAliveTest {
    private static final String IMEI = "860000000000001";
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
        // The token comes from the server for this IMEI, so the screen's requests are credited to
        // that user and userCoins can check them.
        AppConfig.token = server.userToken(IMEI);
        // rewardCoins and removedTaskId are what the reward test waits on and checks; values left
        // by an earlier test would end its wait at once.
        AppConfig.rewardCoins = 0;
        AppConfig.removedTaskId = "";
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<EarnBringAliveActivity> open() {
        ActivityController<EarnBringAliveActivity> controller = Robolectric.buildActivity(EarnBringAliveActivity.class,
                new Intent(app, EarnBringAliveActivity.class)).setup();
        // The list comes from the screen's own request thread.
        ListView list = controller.get().findViewById(R.id.lvAppList);
        // Both counts are needed: the adapter can hold rows before layout creates their views, and
        // performItemClick needs a child view at that position.
        AppHost.runUntil(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0, 15000);
        return controller;
    }

    @Test
    public void listsTasksAndSendsToGuideWithoutUsageAccess() {
        // MODE_DEFAULT means no grant, which sends the tap to the guide screen instead of the task
        // app.
        AppHost.usageAccess(AppOpsManager.MODE_DEFAULT); // as on a device where the user never gave it
        EarnBringAliveActivity activity = open().get();
        String texts = AppHost.visibleTexts(activity);
        assertTrue(texts, texts.contains("天天消消乐\n打开应用即可获得20金币"));
        assertTrue(texts, texts.contains("口袋阅读"));

        ListView list = activity.findViewById(R.id.lvAppList);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FzdjGuideActivity.class.getName(), next.getComponent().getClassName());
        // Without usage access nothing is credited.
        assertEquals(0, server.userCoins(IMEI));
    }

    @Test
    public void opensInstalledTaskAppAndShowsReward() {
        AppHost.usageAccess(AppOpsManager.MODE_ALLOWED);
        AppHost.installApp("com.example.xiaoxiaole");
        ActivityController<EarnBringAliveActivity> controller = open();
        ListView list = controller.get().findViewById(R.id.lvAppList);

        shadowOf(list).performItemClick(0);
        assertEquals("com.example.xiaoxiaole", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("com.seltanix.hbhunter.service.MonitorService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The reward request runs on its own thread, which sets removedTaskId last.
        AppHost.runUntil(() -> !"".equals(AppConfig.removedTaskId), 15000);
        // 20 coins matches the reward shown in the row text.
        assertEquals(20, server.userCoins(IMEI));

        // Pausing and resuming is what makes the screen show the reward dialog, remove the
        // finished row and reset rewardCoins to 0.
        controller.pause().resume();
        // The dialog is shown on the main looper after resume, so the looper is run briefly before
        // reading it.
        AppHost.runFor(200);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("恭喜您！获得了 20 金币"));
        assertFalse(AppHost.visibleTexts(controller.get()).contains("天天消消乐"));
        assertEquals(0, AppConfig.rewardCoins);
    }

    @Test
    public void notInstalledTaskAppIsNotOpenedNorRewarded() {
        AppHost.usageAccess(AppOpsManager.MODE_ALLOWED);
        ListView list = open().get().findViewById(R.id.lvAppList);

        shadowOf(list).performItemClick(1);
        AppHost.runFor(300);
        // Null means no launch intent was recorded for an app that is not installed.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // DOWNLOAD_FILE_NAME is a static field, and here it holds the second row's app name with
        // .apk added.
        assertEquals("口袋阅读.apk", EarnBringAliveActivity.DOWNLOAD_FILE_NAME);
        assertEquals(0, server.userCoins(IMEI));
    }
}
