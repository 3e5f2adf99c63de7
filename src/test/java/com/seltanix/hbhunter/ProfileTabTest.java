/*
 * Robolectric tests of the rows on the profile tab, each starting the app for one registered IMEI
 * and moving to that tab first. They cover the earnings statistics after a keep-alive task is
 * completed, and the rules screen with its back button. They also check the profile screen's
 * gender, birth date, occupation and nickname edits, both as shown and as stored by the backend.
 * The last covers the feedback form's length checks and its submission.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.activity.EarnBringAliveActivity;
import com.seltanix.hbhunter.activity.FeedbackActivity;
import com.seltanix.hbhunter.activity.HbRulesActivity;
import com.seltanix.hbhunter.activity.HbStatisticsActivity;
import com.seltanix.hbhunter.activity.ModifyProfileActivity;
import com.seltanix.hbhunter.activity.MyProfileActivity;
import com.seltanix.hbhunter.common.AppConfig;

/** The profile tab's rows: earnings statistics, rules, my profile and its edits, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    private static final String IMEI = "860000000000001";
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();
    private BackendServer server;
    private Activity main;

    @Before
    public void startOnProfileTab() throws Exception {
        server = backend.server;
        AppConfig.profile = null; // the profile is fetched once per process
        main = AppHost.startApp(IMEI);
        main.findViewById(R.id.rl_me).performClick();
        AppHost.runFor(200);
    }

    /**
     * Clicks a row and waits up to 15 s for the activity it starts, failing unless it is the
     * expected class; the intent is returned for the test to launch.
     */
    private Intent open(int row, Class<?> expected) {
        main.findViewById(row).performClick();
        Intent next = AppHost.waitForStartedActivity(15000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsShowEarningsBySourceAndTheirTotal() throws Exception {
        // A keep-alive task's 20 coins count as 0.20 yuan of task earnings (the seed's ratio: 100 coins a yuan).
        Application app = RuntimeEnvironment.getApplication();
        // The keep-alive screen is opened with usage access allowed and the task's app installed.
        AppHost.usageAccess(AppOpsManager.MODE_ALLOWED);
        AppHost.installApp("com.example.xiaoxiaole");
        ListView tasks = AppHost.launch(new Intent(app, EarnBringAliveActivity.class)).findViewById(R.id.lvAppList);
        AppHost.runUntil(() -> tasks.getChildCount() > 0, 15000);
        // Tapping the first row completes the task; the wait ends when the backend shows 20 coins
        // for this IMEI.
        shadowOf(tasks).performItemClick(0);
        AppHost.runUntil(() -> server.userCoins(IMEI) == 20, 15000);
        // Clearing the queued launch lets open see the statistics screen as the next started
        // activity.
        shadowOf(app).clearNextStartedActivities(); // the task's app

        Activity stats = AppHost.launch(open(R.id.layout_calculation, HbStatisticsActivity.class));
        // Waits until the total label has been filled from the server reply.
        AppHost.runUntil(() -> text(stats, R.id.tvEarnOfTotal).startsWith("累计"), 15000);
        assertEquals("10.20元", text(stats, R.id.tvEarnOfDownload));
        assertEquals("8.00元", text(stats, R.id.tvEarnOfInvite));
        assertEquals("12.00元", text(stats, R.id.tvEarnOfHb));
        // 30.20 is the sum of the three sources: 10.20 + 8.00 + 12.00.
        assertEquals("累计收益：30.20 元", text(stats, R.id.tvEarnOfTotal));
    }

    @Test
    public void rulesRowOpensTheRulesScreen() throws Exception {
        Activity rules = AppHost.launch(open(R.id.llHbRule, HbRulesActivity.class));
        rules.findViewById(R.id.llBack).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void profileShowsTheServersFieldsAndSavesEachEdit() throws Exception {
        Intent next = open(R.id.layout_head, MyProfileActivity.class);
        // Built through a controller that is kept, so the screen can be paused and resumed after
        // the nickname edit.
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class, next).setup();
        MyProfileActivity profile = controller.get();
        assertEquals("红包猎人|10001|男|1990-05-17|学生|13800000001", text(profile, R.id.tvName) + "|"
                + text(profile, R.id.tvQq) + "|" + text(profile, R.id.tvGender) + "|" + text(profile, R.id.tvBirth)
                + "|" + text(profile, R.id.tvOccupation) + "|" + text(profile, R.id.tvPhone));

        // Clears earlier toasts so that the wait below stops at the gender save's toast.
        ShadowToast.reset();
        profile.findViewById(R.id.rlGender).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 女
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("女", text(profile, R.id.tvGender));

        profile.findViewById(R.id.rlBirth).performClick();
        // The picker's months count from 0, so updateDate(1992, 0, 3) below means 1992-01-03.
        AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(1992, 0, 3);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the shown date to leave 1990, the value before the edit.
        AppHost.runUntil(() -> !text(profile, R.id.tvBirth).startsWith("1990"), 15000);
        assertEquals("1992-01-03", text(profile, R.id.tvBirth));

        profile.findViewById(R.id.rlOccupation).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 教师
        AppHost.runUntil(() -> !text(profile, R.id.tvOccupation).equals("学生"), 15000);
        assertEquals("教师", text(profile, R.id.tvOccupation));

        profile.findViewById(R.id.rlName).performClick();
        // Clicking the name row starts the edit screen, which is launched here by hand.
        Activity modify = AppHost.launch(AppHost.waitForStartedActivity(5000));
        assertTrue(modify instanceof ModifyProfileActivity);
        assertEquals("修改昵称", text(modify, R.id.tvPageTitle));
        ((TextView) modify.findViewById(R.id.etInput)).setText("猎手");
        modify.findViewById(R.id.btSave).performClick();
        AppHost.runUntil(modify::isFinishing, 15000);
        assertTrue(modify.isFinishing());
        // A pause and resume of the profile screen, as on return from the edit screen, comes
        // before the nickname check.
        controller.pause().resume();
        assertEquals("猎手", text(profile, R.id.tvName));

        // The backend's stored profile must hold all four edits, with the gender 女 stored as "2".
        String saved = server.userProfile(IMEI);
        assertTrue(saved, saved.contains("\"name\":\"猎手\"") && saved.contains("\"gender\":\"2\"")
                && saved.contains("\"dob\":\"1992-01-03\"") && saved.contains("\"occupation\":\"教师\""));
    }

    @Test
    public void feedbackRefusesEmptyAndShortTextThenSendsAndCloses() throws Exception {
        Activity feedback = AppHost.launch(open(R.id.layout_feedback, FeedbackActivity.class));
        TextView content = (TextView) feedback.findViewById(R.id.etContent);
        // Nothing is sent for empty text, nor for "太慢了吧", which has four characters, one short of
        // the minimum five.
        feedback.findViewById(R.id.btHandin).performClick();
        assertEquals("反馈内容不能为空哦", ShadowToast.getTextOfLatestToast());
        content.setText("太慢了吧");
        feedback.findViewById(R.id.btHandin).performClick();
        assertEquals("反馈内容要5个字以上，再想几个字吧", ShadowToast.getTextOfLatestToast());
        assertTrue(server.userFeedback(IMEI).isEmpty());

        // Seven characters pass; the form sends them once, shows a toast and finishes.
        content.setText("红包来得太慢了");
        feedback.findViewById(R.id.btHandin).performClick();
        AppHost.runUntil(feedback::isFinishing, 15000);
        assertEquals("您的反馈提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The backend holds exactly the one accepted text.
        assertEquals("[红包来得太慢了]", server.userFeedback(IMEI).toString());
    }
}
