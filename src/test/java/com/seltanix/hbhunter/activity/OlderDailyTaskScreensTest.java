package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import host.AppHost;
import com.seltanix.hbhunter.R;

/** The older daily-task screens (DL offer wall), each started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderDailyTaskScreensTest {
    @Rule
    public AppHost.Backend backend = new AppHost.Backend();

    /** Lets the screens' late list answers and icon loads finish here, not in the next test (whose start they break). */
    @After
    public void settle() {
        waitForLoads();
    }

    static void waitForLoads() {
        // Quiet when no load is running before the main looper runs what the finished ones posted, nor after
        // (an answer run there may start icon loads: the screens ask for their lists again on resume).
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            boolean quiet = noLoadRunning();
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && noLoadRunning()) {
                return;
            }
            AppHost.runFor(20);
        }
    }

    /** No other thread runs the screens' code (list and icon loads) or waits for an offer wall's answer. */
    private static boolean noLoadRunning() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getKey() != Thread.currentThread())
                .noneMatch(e -> e.getKey().getName().equals("offerwall-stub") || Arrays.stream(e.getValue())
                        .anyMatch(f -> f.getClassName().startsWith("com.seltanix.hbhunter.activity.")));
    }

    static ListView openList(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvAppList);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 15000));
        return list;
    }

    /** Taps the row's button, then the task dialog's button; returns the dialog's text. */
    static String openTask(ListView list, int row) {
        list.getChildAt(row).findViewById(R.id.cb).performClick();
        AppHost.runFor(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String texts = ((TextView) dialog.findViewById(R.id.description)).getText() + "|"
                + ((TextView) dialog.findViewById(R.id.message)).getText() + "|"
                + ((TextView) dialog.findViewById(R.id.negativeButton)).getText();
        dialog.findViewById(R.id.negativeButton).performClick();
        return texts;
    }

    static String rewardText() {
        Intent reward = AppHost.waitForStartedActivity(15000);
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        return reward.getStringExtra("TEXT_BODY");
    }

    @Test
    public void dlScreenListsOffersAndShowsTheReward() {
        ListView list = openList(DailyTaskActivityDl.class);
        String texts = AppHost.visibleTexts((Activity) list.getContext());
        assertTrue(texts, texts.contains("天气通\n完成可获得 0.30元 8.2M") && texts.contains("读书会"));

        assertEquals("安装 0.30 元 安装后打开试玩3分钟|8.2M|下载", openTask(list, 0));
        assertEquals("每日任务完成：天气通,获得：0.30元", rewardText());
    }

    @Test
    public void oldestScreenTellsAnInstalledAppIsNotFinished() {
        AppHost.installApp("com.example.ledger");
        ListView list = openList(DailyTaskActivity.class);

        assertTrue(openTask(list, 1).endsWith("|继续体验"));
        assertEquals("任务还未完成，请继续体验", ShadowToast.getTextOfLatestToast());
        assertEquals("每日任务完成：记账本,获得：0.45元", rewardText());
    }
}
