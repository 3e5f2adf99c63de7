/*
 * Robolectric tests of the home tab, each starting the app with a round scheduled on the backend.
 * The first reads the balance, earnings, countdown and banner carousel, and follows a banner to
 * its web page. The second starts the main screen again in the same process and checks that
 * AppConfig.serverTime still advances at real speed. The third recreates, then destroys, the main
 * screen and checks that it holds one fragment and leaves no timer threads running.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppHost;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.TimeUtils;

/** The home tab: money, the countdown to the next round, the banner carousel, and its local clock. */
public class HomeTabTest extends HomeTabHost {
    @Test
    public void homeTabShowsMoneyTheCountdownsAndTheBannersWhichOpenTheirPage() throws Exception {
        // The schedule is set and now is read before startApp, so the expected countdown is taken
        // at nearly the moment the app computes its own.
        int hour = roundInTwoHours(server);
        LocalDateTime now = LocalDateTime.now();
        MainActivity main = startApp();

        assertEquals("12.34", text(main, R.id.tvBalance));
        assertEquals("今日收益(元)  0.50", text(main, R.id.tvProfitCountToday));
        assertEquals("累计收益(元)  30.00", text(main, R.id.tvProfitCountTotal));
        // The round hour is (now + 2) % 24, so from 22:00 it falls on the next day: at 23:10 the
        // hint reads "明天1:00开始".
        boolean tomorrow = now.getHour() >= 22;
        assertEquals((tomorrow ? "明天" : "") + hour + ":00开始", text(main, R.id.btCountDownTimeHint1));
        // Seconds to the whole hour two hours ahead. At 14:20:30 the target is 16:00, which is
        // 5970 s or about 99.5 minutes; the shown "1时39分" is 99 minutes, within the 2-minute
        // delta.
        long toStart = now.until(now.truncatedTo(ChronoUnit.HOURS).plusHours(2), ChronoUnit.SECONDS);
        Matcher countdown = Pattern.compile("倒计时：(\\d)时(\\d+)分").matcher(text(main, R.id.btCountDownTime));
        assertTrue(countdown.matches());
        assertEquals(toStart / 60.0, 60 * Integer.parseInt(countdown.group(1)) + Integer.parseInt(countdown.group(2)), 2);
        assertEquals("分享红包", text(main, R.id.tvShareHb));

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.iv_image)).getChildCount());
        // The result of the wait is not checked; the next assertion fails if the pager never
        // moved.
        AppHost.runUntil(() -> pager.getCurrentItem() != 0, 15000); // the carousel moves on by itself every 5 s
        assertEquals(1, pager.getCurrentItem());

        pager.getChildAt(0).performClick();
        Intent page = started("com.seltanix.hbhunter.activity.WebViewWithShareWx", 2000);
        String url = page.getStringExtra("URL");
        // The banner's page lies under the backend's base URL with its "api_v2/" part replaced by
        // "page/banner".
        assertTrue(url, url.startsWith(server.baseUrl().replace("api_v2/", "page/banner")));
        Activity web = AppHost.launch(page);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.tvArticle)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
    }

    @Test
    public void aRebuiltHomeTabKeepsTheLocalClockAtRealSpeed() throws Exception {
        roundInTwoHours(server);
        MainActivity main = startApp();
        // Builds the main screen, and so the home tab, a second time while the first is still
        // alive.
        AppHost.launch(new Intent(main, MainActivity.class)); // the app started again in the same process
        AppHost.runFor(300);

        String before = AppConfig.serverTime;
        long started = System.currentTimeMillis();
        AppHost.runFor(6500); // two ticks at real speed
        // A loaded machine may be late with the first tick; wait for it rather than fail.
        AppHost.runUntil(() -> advancedSince(before) >= 3, 15000);
        long advanced = advancedSince(before);
        long real = (System.currentTimeMillis() - started) / 1000;
        // The clock must gain at least 3 s and at most 3 s beyond real time. With 7 real seconds,
        // 3 to 10 pass, while a clock ticking twice as fast would show about 14.
        assertTrue("clock moved " + advanced + " s in " + real + " s", advanced >= 3 && advanced <= real + 3);
    }

    @Test
    public void aRecreatedMainScreenHoldsOneHomeTabAndAClosedOneStopsItsThreads() throws Exception {
        startApp();
        // Threads alive before the screen is built are ignored, so only threads it starts are
        // checked after destroy.
        Set<Thread> earlier = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rl_exchange).performClick();
        AppHost.runFor(300);

        main.recreate();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().size());
        main.get().findViewById(R.id.rl_exchange).performClick();
        main.get().findViewById(R.id.rl_want_know).performClick();
        AppHost.runFor(300);
        main.pause().stop().destroy();
        // New threads whose stacks mention any of these names must be gone within 8 s of destroy;
        // TimerThread is the thread class behind java.util.Timer.
        BooleanSupplier stopped = () -> Thread.getAllStackTraces().entrySet().stream()
                .filter(t -> !earlier.contains(t.getKey())).map(t -> Arrays.toString(t.getValue()))
                .noneMatch(s -> s.contains("TickRunnable") || s.contains("BalanceRefreshTask") || s.contains("RefreshTimer")
                        || s.contains("TimerThread"));
        assertTrue(AppHost.runUntil(stopped, 8000));
    }

    /** How far the app's local clock has moved since it showed {@code before}, in seconds. */
    private static long advancedSince(String before) {
        try {
            // A time string that does not parse fails the test instead of reading as no movement.
            return TimeUtils.secondsBetween(before, AppConfig.serverTime);
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }
}
