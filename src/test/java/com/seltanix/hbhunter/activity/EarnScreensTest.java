/*
 * Walks from the main screen into the daily-task list and the day-grouped sign-in screen, with a
 * fresh backend per test. AppSignActivityNew.hasTask is reset before each test because it is
 * static. next waits for the intent the app starts, checks its class and launches it, so each step
 * follows the app's own navigation; clickAndGetDialog returns the dialog a row button opens. One
 * test repeats the flows under a German default locale, where decimals use commas, to show the
 * amounts are still parsed.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.R;

/** The daily tasks and the sign-in tasks grouped by day. */
@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {
    private BackendServer server;

    @Before
    public void start() {
        server = AppHost.startBackend();
        AppSignActivityNew.hasTask = false;
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Activity next(String className) throws Exception {
        // The 15 s wait covers screens the app opens only after a server answer.
        Intent intent = AppHost.waitForStartedActivity(15000);
        assertEquals(className, intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    private static Dialog clickAndGetDialog(View v) {
        v.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static ListView openDailyTasks() throws Exception {
        // The two IMEIs used in this class select different users on the backend, each with its
        // own data.
        Activity main = AppHost.startApp("860000000000001");
        main.findViewById(R.id.btDaily).performClick();
        final ListView lv = (ListView) next(DailyTaskActivityYm.class.getName()).findViewById(R.id.lvAppList);
        // runUntil returns false on timeout, so assertTrue fails here instead of a later null
        // adapter.
        assertTrue(AppHost.runUntil(() -> lv.getAdapter() != null, 15000));
        return lv;
    }

    @Test
    public void dailyTasksListFiveOffersToppedUpFromTheSecondWall() throws Exception {
        // 3 DL offers and 2 YM offers make the 5, on a second start of the app too.
        assertEquals(5, openDailyTasks().getAdapter().getCount());
        // A second start of the app must again give exactly five rows.
        final ListView lv = openDailyTasks();
        final DailyTaskActivityYm daily = (DailyTaskActivityYm) lv.getContext();
        assertEquals(5, lv.getAdapter().getCount());
        // getView builds the fifth row directly, without scrolling; it is the second offer taken
        // from the YM wall.
        View row = lv.getAdapter().getView(4, null, lv);
        assertEquals("看点", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // 25 points / 100 plus the extra task's 15 points / 100.
        assertEquals("安装可获得 0.40元 9.9M",
                ((TextView) row.findViewById(R.id.description)).getText().toString().replaceAll("\\s+", " "));

        Dialog dialog = clickAndGetDialog(row.findViewById(R.id.cb));
        dialog.findViewById(R.id.negativeButton).performClick();
        // The reward names only the base 25 points, 0.25, not the extra task's 15 points included
        // in the row's 0.40.
        Activity reward = next(RewardActivity.class.getName());
        assertEquals("每日任务完成：看点,获得：0.25元",
                ((TextView) reward.findViewById(R.id.tvDlgBody1)).getText().toString());

        daily.findViewById(R.id.rlWxPayAttention).performClick();
        // A shorter wait than next uses, since this button opens its screen without first waiting
        // for a server answer.
        Intent wx = AppHost.waitForStartedActivity(2000);
        assertEquals("com.seltanix.hbhunter.activity.WxGuanZhuActivity", wx.getComponent().getClassName());
    }

    @Test
    public void withdrawTabAndTaskListsWorkWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma, so amounts printed and parsed with the default
        // locale would show 0,25.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity main = AppHost.startApp("860000000000001");
            main.findViewById(R.id.rl_exchange).performClick(); // compares the balance with the threshold
            main.findViewById(R.id.rl_want_know).performClick();
            assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.lv) != null
                    && ((ListView) main.findViewById(R.id.lv)).getAdapter() != null, 15000));
            // Fifteen rows in the know-how list shows its amounts survived the comma locale.
            assertEquals(15, ((ListView) main.findViewById(R.id.lv)).getAdapter().getCount());
            main.findViewById(R.id.rl_know).performClick();
            assertEquals(5, openDailyTasks().getAdapter().getCount());
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests running under the
            // German locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void signTasksGroupedByDayAndOnlyTodaysOpen() throws Exception {
        Activity main = AppHost.startApp("860000000000002");
        main.findViewById(R.id.rl_want_know).performClick();
        AppHost.runFor(200);
        main.findViewById(R.id.rlSign).performClick();
        final AppSignActivityNew sign = (AppSignActivityNew) next(AppSignActivityNew.class.getName());
        assertTrue(AppHost.runUntil(() -> sign.getExpandableListAdapter() != null, 15000));
        ExpandableListAdapter adapter = sign.getExpandableListAdapter();

        // 9 days of tasks in the data; 7 groups shown, today first with 0.20 + 0.30 + 0.10.
        assertEquals(7, adapter.getGroupCount());
        // The group title starts with today's date in the default format; 0.20 + 0.30 + 0.10 gives
        // the 0.60 total at its end.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String title = ((TextView) adapter.getGroupView(0, true, null, null).findViewById(R.id.textGroup))
                .getText().toString();
        assertTrue(title, title.startsWith(today + "(") && title.endsWith(")合计送0.60元"));
        assertEquals(3, adapter.getChildrenCount(0));

        View todays = adapter.getChildView(0, 0, false, null, null);
        assertEquals("送0.20元", ((TextView) todays.findViewById(R.id.cb)).getText().toString());
        Dialog dialog = clickAndGetDialog(todays.findViewById(R.id.cb));
        assertEquals("继续体验可获得 0.20 元 8.2M",
                ((TextView) dialog.findViewById(R.id.description)).getText().toString().replaceAll("\\s+", " "));
        // Today's task opens: the DL wall runs it and answers the sign screen that it started (its only trace is
        // this log line; a refused task logs "点乐深度任务启动失败").
        dialog.findViewById(R.id.negativeButton).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowLog.getLogsForTag("Tavin").stream()
                .anyMatch(log -> log.msg.equals("点乐深度任务启动成功")), 15000));
        // No not-started toast means today's task was accepted.
        assertNotEquals(sign.getString(R.string.earn_task_not_start), ShadowToast.getTextOfLatestToast());

        View tomorrows = adapter.getChildView(1, 0, false, null, null);
        clickAndGetDialog(tomorrows.findViewById(R.id.cb)).findViewById(R.id.negativeButton).performClick();
        // Tomorrow's group is refused with the not-started toast.
        assertEquals(sign.getString(R.string.earn_task_not_start), ShadowToast.getTextOfLatestToast());
    }
}
