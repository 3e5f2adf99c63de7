package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import host.AppHost;
import com.seltanix.hbhunter.R;

/** The older daily-task screens (DL offer wall), each started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderDailyTaskScreensTest {
    @Rule
    public AppHost.Backend backend = new AppHost.Backend();

    /** Lets the screens' late list answers and icon loads finish here, not in the next test. */
    @After
    public void settle() {
        waitForLoads();
    }

    static void waitForLoads() {
        AppHost.runUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof AppInfoIconThread || t.getName().equals("offerwall-stub")), 5000);
        AppHost.runFor(100);
    }

    static ListView openList(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvAppList);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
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
        Intent reward = AppHost.waitForStartedActivity(5000);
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
