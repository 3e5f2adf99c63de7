/*
 * Checks the task web pages and the guide page against a fresh backend for each test. Each test
 * builds the page activity with a URL extra and then drives it by hand: it calls the page's
 * WebViewClient callbacks and moves the main looper's clock on to count reading time. It then
 * checks the toasts, the intents started and the coins the server recorded. setUp gives AppConfig
 * the user's token and zeroes the shared static reading count, and tearDown stops the server.
 */
package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

/** The task web pages and the guide page, each started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class WebTaskPagesTest {
    private static final String IMEI = "860000000000001";
    private BackendServer server;
    private Application app;
    private String root;

    @Before
    public void setUp() {
        server = AppHost.startBackend();
        AppConfig.token = server.userToken(IMEI);
        WebViewWithTimeCount.timeCount = 0;
        app = RuntimeEnvironment.getApplication();
        // Cutting "api_v2/" off the API base leaves the server root, under which the backend
        // serves its page/ and download/ paths.
        root = AppConfig.serverUrl.replace("api_v2/", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> page, String url) {
        // setup() takes the activity through create, start and resume, so its WebView has already
        // been asked to load the URL extra when this returns.
        return Robolectric.buildActivity(page, new Intent(app, page).putExtra("URL", url)).setup().get();
    }

    private static WebViewClient client(Activity page) {
        // Robolectric's WebView loads nothing and fires no callbacks by itself, so the tests fetch
        // the page's own client and call it directly.
        return shadowOf((WebView) page.findViewById(R.id.tvArticle)).getWebViewClient();
    }

    /** The page finishes loading and is then shown for the given seconds. */
    private void read(Activity page, int seconds) {
        WebView webView = page.findViewById(R.id.tvArticle);
        // No real load ever finishes, so the callback is fired by hand with the URL the page asked
        // for.
        client(page).onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // idleFor moves the paused main looper's clock on by that many seconds and runs every
        // delayed task due in between; AppHost.runFor then allows 100 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.runFor(100);
    }

    /** Lets the reward request come back (at most 15 s) and the page close. */
    private static void waitForClose(Activity page) {
        AppHost.runUntil(page::isFinishing, 15000);
    }

    @Test
    public void timedPageRewardsAfterThirtySeconds() {
        WebViewWithTimeCount page = open(WebViewWithTimeCount.class, root + "page/task1.html");
        assertEquals(root + "page/task1.html", shadowOf((WebView) page.findViewById(R.id.tvArticle)).getLastLoadedUrl());

        // Thirty seconds is the backend's minimum for tasks/time_reward.json, which pays the timed
        // task's coins once per user and URL.
        read(page, 30);
        waitForClose(page);
        assertEquals("任务完成，获得10金币", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(10, server.userCoins(IMEI));
    }

    @Test
    public void timedPageLeftEarlyGivesNothingAndKeepsTheCount() {
        WebViewWithTimeCount page = open(WebViewWithTimeCount.class, root + "page/task2.html");
        read(page, 10);
        // After 10 of the 30 seconds, the page reports the 20 still missing.
        assertEquals("再浏览20秒可获得奖励", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.llBack).performClick();
        // Another 30 seconds pass after leaving; the count staying at 10 shows the timer stopped
        // with the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.runFor(300);
        assertEquals(10, WebViewWithTimeCount.timeCount);
        assertEquals(0, server.userCoins(IMEI));

        WebViewWithTimeCount again = open(WebViewWithTimeCount.class, root + "page/task2.html");
        // The new page starts from the kept 10, so 20 more seconds reach 30 and earn this URL's
        // single reward.
        read(again, 20);
        waitForClose(again);
        assertEquals(10, server.userCoins(IMEI));
    }

    @Test
    public void downloadPageInstallsTheApkThroughTheFileProvider() throws Exception {
        WebViewWithShareWxAndDownload page = open(WebViewWithShareWxAndDownload.class, root + "page/cpl.html");
        WebView webView = page.findViewById(R.id.tvArticle);
        assertTrue(client(page).shouldOverrideUrlLoading(webView, root + "page/next.html"));
        assertEquals(root + "page/next.html", shadowOf(webView).getLastLoadedUrl());

        // An APK link is taken away from the WebView and queued with DownloadManager under the id
        // the page keeps in downloadId.
        assertTrue(client(page).shouldOverrideUrlLoading(webView, root + "download/game.apk"));
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(page.downloadId);
        assertEquals(root + "download/game.apk", shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The shadow DownloadManager writes no file, so the test creates the destination itself
        // before reporting success.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk".getBytes());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the same id, which the page matches before starting the
        // installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, page.downloadId));
        AppHost.runFor(100);

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.seltanix.hbhunter.fileprovider/downloads/game.apk", installer.getData().toString());
    }

    @Test
    public void cplPageSendsApkLinksToTheBrowser() {
        WebViewWithCplShareWx page = open(WebViewWithCplShareWx.class, root + "page/cpl.html");
        WebView webView = page.findViewById(R.id.tvArticle);
        // This page hands APK links to the system browser as a VIEW intent, while its own WebView
        // stays on cpl.html.
        assertTrue(client(page).shouldOverrideUrlLoading(webView, root + "download/game.apk"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(root + "download/game.apk", browser.getData().toString());
        assertEquals(root + "page/cpl.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void guidePageClosesOnItsButton() {
        WuZhanAiGuideActivity guide = Robolectric.buildActivity(WuZhanAiGuideActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.btIKnow).performClick();
        assertTrue(guide.isFinishing());
    }
}
