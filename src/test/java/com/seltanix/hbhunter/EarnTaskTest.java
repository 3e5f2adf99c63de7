package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AppTaskInfo;

/** The earn tab: offers of both walls, their rewards, the task dialog and the reward screen. */
@RunWith(RobolectricTestRunner.class)
public class EarnTaskTest {
    private BackendServer server;

    @Before
    public void start() {
        server = AppHost.startBackend();
    }

    @After
    public void stop() {
        // The app keeps the last alpha it fetched, and the next test's screens may reward with it before their own
        // fetch answers: the earn tab fetches the seed's alpha back.
        server.setAlpha("1.0");
        new AlphaFetchRunnable(null).run();
        server.stop();
    }

    private ListView openEarnTab() throws Exception {
        final MainActivity main = (MainActivity) AppHost.startApp("860000000000001");
        main.findViewById(R.id.rl_want_know).performClick();
        final ListView[] lv = new ListView[1];
        assertTrue(AppHost.runUntil(() -> {
            lv[0] = (ListView) main.findViewById(R.id.lv);
            return lv[0] != null && lv[0].getAdapter() != null;
        }, 15000));
        return lv[0];
    }

    private static String row(ListView lv, int i) {
        android.view.View v = lv.getAdapter().getView(i, null, lv);
        return ((TextView) v.findViewById(R.id.title)).getText() + " "
                + ((TextView) v.findViewById(R.id.description)).getText();
    }

    private static String tapAndDownload(ListView lv, int i) throws Exception {
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = ((TextView) dialog.findViewById(R.id.description)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.negativeButton)).getText();
        dialog.findViewById(R.id.negativeButton).performClick();
        Intent reward = AppHost.waitForStartedActivity(15000);
        assertEquals("com.seltanix.hbhunter.activity.RewardActivity", reward.getComponent().getClassName());
        Activity screen = AppHost.launch(reward);
        return shown + "|" + ((TextView) screen.findViewById(R.id.tvDlgBody1)).getText();
    }

    @Test
    public void earnTabListsBothWallsUpToFifteenAndRewardsInstalls() throws Exception {
        server.setAlpha("1.5");
        // The tab rewards with the alpha known when the walls answer: the first visit fetches it, and a second start
        // of the app lists both walls again.
        assertEquals(15, openEarnTab().getAdapter().getCount());
        assertTrue(AppHost.runUntil(() -> AppConfig.alpha == 1.5, 15000));
        ListView lv = openEarnTab();

        // 3 DL offers, topped up from the YM wall to 15 (天气通 is not repeated; 壁纸 is past the cap).
        assertEquals(15, lv.getAdapter().getCount());
        // DL: 30 of 50 points; install 30 x 1.5 / 100 = 0.45 plus the other 20 x 1.5 / 100 = 0.30.
        assertEquals("天气通 安装可获得 0.75元 8.2M", row(lv, 0).replaceAll("\\s+", " "));
        assertNotNull(((AppTaskInfo) EarnTaskFragment.taskList.get(0)).icon);
        // YM: 20 points plus extra tasks of 20 points: 0.30 + 0.30.
        assertEquals("步数宝 安装可获得 0.60元 6.0M", row(lv, 3).replaceAll("\\s+", " "));
        assertEquals("记事本", row(lv, 14).split(" ")[0]);

        String dl = tapAndDownload(lv, 0);
        assertTrue(dl, dl.startsWith("安装 0.45 元 签到 0.3 元 8.2M 下载|"));
        assertTrue(dl, dl.endsWith("|每日任务完成：天气通,获得：0.45元"));
        String ym = tapAndDownload(lv, 3);
        assertTrue(ym, ym.endsWith("|每日任务完成：步数宝,获得：0.30元"));
    }

    @Test
    public void installOfAnAppTheTaskListHandedOnIsRecorded() throws Exception {
        ListView lv = openEarnTab();
        tapAndDownload(lv, 3);
        AppHost.deliverBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.unknown")));
        AppHost.deliverBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.steps")));
        assertTrue(AppHost.runUntil(() -> !server.installRecords("860000000000001").isEmpty(), 15000));
        AppHost.runFor(300);
        // Only the app the list handed on (步数宝, YM ad id 201) is recorded, once.
        assertEquals("[201]", server.installRecords("860000000000001").toString());
    }
}
