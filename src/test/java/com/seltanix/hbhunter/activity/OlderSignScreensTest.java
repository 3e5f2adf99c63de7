/*
 * Opens the older DL, YM and oldest sign-in screens by intent and reuses
 * OlderDailyTaskScreensTest's helpers to wait for lists, open a row's task and read the reward
 * screen's text. The @After settle waits until no screen thread or offer-wall thread is still
 * running, so late answers cannot spill into the next test. The oldest screen groups tasks by a
 * date taken from AppConfig.serverTime, which the test sets to noon today so its headers match the
 * device calendar.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import host.AppHost;
import com.seltanix.hbhunter.common.AppConfig;

/** The older sign-in task screens (DL and YM offer walls), each started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderSignScreensTest {
    @Rule
    public AppHost.Backend backend = new AppHost.Backend();

    @After
    public void settle() {
        OlderDailyTaskScreensTest.waitForLoads();
    }

    @Test
    public void dlSignScreenListsTasksAndRewardsTodaysTask() {
        ListView list = OlderDailyTaskScreensTest.openList(AppSignActivityDl.class);
        String texts = AppHost.visibleTexts((Activity) list.getContext());
        // Each day's task appears as its own row, so the same app is listed twice before the next
        // app.
        assertTrue(texts, texts.contains("天气通\n送0.2元 连续签到第1天打开\n去完成\n天气通\n送0.2元 连续签到第2天打开\n去完成\n读书会"));

        assertTrue(OlderDailyTaskScreensTest.openTask(list, 2).endsWith("|下载"));
        assertEquals("签到任务完成：读书会,获得：0.3元", OlderDailyTaskScreensTest.rewardText());
    }

    @Test
    public void ymSignScreenListsOffersWithTasksAndRewardsTheInstall() {
        ListView list = OlderDailyTaskScreensTest.openList(AppSignActivityYm.class);
        // Five rows, the same count as the daily list.
        assertEquals(5, list.getAdapter().getCount());
        String texts = AppHost.visibleTexts((Activity) list.getContext());
        assertTrue(texts, texts.contains("步数宝\n完成可获得 0.20元 6.0M\n去完成\n看点"));

        OlderDailyTaskScreensTest.openTask(list, 0);
        assertEquals("每日任务完成：步数宝,获得：0.20元", OlderDailyTaskScreensTest.rewardText());
    }

    @Test
    public void oldestSignScreenGroupsByDayAndSignsOnlyToday() {
        Calendar day = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the default locale is, so the keys match the
        // app's headers.
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The server time is today's key followed by 120000, noon, so today's group is the one
        // that can be signed.
        AppConfig.serverTime = key.format(day.getTime()) + "120000";
        String today = key.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = key.format(day.getTime());

        ListView list = OlderDailyTaskScreensTest.openList(AppSignActivity.class);
        String texts = AppHost.visibleTexts((Activity) list.getContext());
        // The list starts with the back row, then today's header and today's tasks.
        assertTrue(texts, texts.startsWith("返回\n" + today + "\n天气通\n连续签到第1天打开 签到送0.2元\n读书会\n"));
        assertTrue(texts, texts.contains(tomorrow + "\n天气通\n连续签到第2天打开"));

        // Position 4 falls in tomorrow's group, which is refused with a toast.
        shadowOf(list).performItemClick(4);
        assertEquals("这天的任务还不能签到哦", ShadowToast.getTextOfLatestToast());

        // Position 1 is today's first task, since position 0 is today's header.
        shadowOf(list).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("如何赚钱:\n连续签到第1天打开"));
        // The positive button starts the task, which leads to the reward screen for today's 0.2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("签到任务完成：天气通,获得：0.2元", OlderDailyTaskScreensTest.rewardText());
    }
}
