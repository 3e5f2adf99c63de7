package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;

/**
 * Base of the home-tab tests: runs the backend stand-in around each test, brings the app from its start to the
 * home tab, and sets the stand-in's red-packet rounds.
 */
@RunWith(RobolectricTestRunner.class)
abstract class HomeTabHost {
    static final String IMEI = "860000000000001";
    static final String OTHER_IMEI = "860000000000002";
    BackendServer server;

    @Before
    public void startBackend() {
        server = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A fresh process: the splash on a registered device, then the main screen on its home tab. */
    static MainActivity startApp() throws Exception {
        AppConfig.isHongbaoGrabbed = false;
        AppConfig.isNewbieHongbao = false;
        HbRound.isOpen = false;
        ShareRound.isOpen = false;
        HomeTabFragment.shareRewardAmount = "";
        return (MainActivity) AppHost.startApp(IMEI);
    }

    /** The stand-in's only round began this hour and lasts a day, so it is open now. Returns its hour. */
    static int roundOpenNow(BackendServer server) {
        int hour = LocalTime.now().getHour();
        server.setSchedule(new int[] {hour}, 24 * 60);
        return hour;
    }

    /** The stand-in's only round starts in two hours (whole hour) and lasts 30 minutes. Returns its hour. */
    static int roundInTwoHours(BackendServer server) {
        int hour = (LocalTime.now().getHour() + 2) % 24;
        server.setSchedule(new int[] {hour}, 30);
        return hour;
    }

    /** Waits for the app to start an activity and checks that it is the named one. */
    static Intent started(String className, long timeoutMs) {
        Intent next = AppHost.waitForStartedActivity(timeoutMs);
        assertEquals(className, next == null ? null : next.getComponent().getClassName());
        return next;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A POST with the user's token and no body, as HttpUtil.postWithToken makes it; returns the reply. */
    static String post(BackendServer server, String path, String imei) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-ApiToken", server.userToken(imei));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
