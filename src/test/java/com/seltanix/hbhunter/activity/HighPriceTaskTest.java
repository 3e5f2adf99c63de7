/*
 * Opens the high-price task screen by intent against a local backend and drives its rows through
 * alert dialogs. setUp resets the static canRetry and taskListState, builds the activity, and
 * waits until the loading dialog is gone and rows exist. tapRow clicks a row; press clicks a
 * dialog button, then waits for a condition that the app's threads reach. The server's per-task
 * status, read by highPriceStatus, shows the effect: 10 after a grab, fresh or retried, and 40
 * after a rejected task is given up.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qq.e.ads.banner.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

/** The high-price task screen, started by an intent, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HighPriceTaskTest {
    private static final String IMEI = "860000000000001";
    private BackendServer server;
    private Application app;
    private DailyTaskActivityHp activity;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
        AppConfig.token = server.userToken(IMEI);
        // Both fields are static, so values from a previous test would change which dialog and
        // list state this test sees.
        DailyTaskActivityHp.canRetry = false;
        AppConfig.taskListState = -1;
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(DailyTaskActivityHp.class, new Intent(app, DailyTaskActivityHp.class))
                .setup().get();
        // The list comes from the screen's own request thread, which then takes the loading dialog away.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = activity.findViewById(R.id.lvAppList);
        AppHost.runUntil(() -> !loading.isShowing() && list.getChildCount() > 0, 15000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void tapRow(int position) {
        shadowOf((ListView) activity.findViewById(R.id.lvAppList)).performItemClick(position);
        // The row's dialog is posted, so the looper runs briefly before the dialog is read.
        AppHost.runFor(50);
    }

    /** Presses a button of the dialog shown, then lets the app's threads run until {@code done} holds. */
    private static void press(int button, BooleanSupplier done) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        AppHost.runUntil(done, 15000);
    }

    @Test
    public void listsTasksByStatusUnderABannerAndGrabsOne() {
        String texts = AppHost.visibleTexts(activity);
        // The rows appear grouped by status in this order: the new task, the rejected one, then
        // the third.
        assertTrue(texts, texts.indexOf("极速贷款") < texts.indexOf("理财通") && texts.indexOf("理财通") < texts.indexOf("趣头条"));
        assertTrue(((LinearLayout) activity.findViewById(R.id.llParent)).getChildAt(0) instanceof BannerView);

        tapRow(0);
        assertEquals("注册并完成实名认证，奖励5元，请在1小时内完成",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE, () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("恭喜您抢任务成功,请在1小时内完成", ShadowToast.getTextOfLatestToast());
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(HighPriceTaskInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen receives taskInfoExtraKey as the string "false" for a freshly grabbed
        // task.
        assertEquals("false", info.getStringExtra(AppConfig.taskInfoExtraKey));
        assertEquals(10, server.highPriceStatus(IMEI, "HP1"));
        HighPriceTaskInfoActivity page = (HighPriceTaskInfoActivity) Robolectric.buildActivity(
                HighPriceTaskInfoActivity.class, info).setup().get();
        assertTrue(AppHost.visibleTexts(page).contains("极速贷款"));
    }

    @Test
    public void rejectedTaskRetriedIsGrabbedAgainAndListedAsHeld() {
        tapRow(1);
        assertEquals("高额任务理财通审核未通过，原因：截图不清晰",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The grab, then the list's reload, run on the app's threads.
        press(DialogInterface.BUTTON_POSITIVE, () -> !DailyTaskActivityHp.canRetry
                && "理财通".equals(DailyTaskActivityHp.mAppInfoListTotalDisplay.get(0).appName));

        // The retried task is back at status 10 and listed first, with the held tasks.
        assertEquals(10, server.highPriceStatus(IMEI, "HP2"));
        assertFalse(DailyTaskActivityHp.canRetry);
        // A retry grabs the task without opening the info screen, unlike a fresh grab.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("理财通", DailyTaskActivityHp.mAppInfoListTotalDisplay.get(0).appName);
    }

    @Test
    public void rejectedTaskGivenUpLeavesTheList() {
        tapRow(1);
        // The negative button gives up the rejected task; the test waits until its row disappears.
        press(DialogInterface.BUTTON_NEGATIVE, () -> !AppHost.visibleTexts(activity).contains("理财通"));

        assertFalse(AppHost.visibleTexts(activity).contains("理财通"));
        assertEquals(40, server.highPriceStatus(IMEI, "HP2"));
        // taskListState moves from the -1 set in setUp to 2 after a task is given up.
        assertEquals(2, AppConfig.taskListState);
    }
}
