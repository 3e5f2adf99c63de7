package com.seltanix.hbhunter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.RuntimeFlags;
import com.seltanix.hbhunter.model.Settings;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;

/** How a red-packet round and the share time are read against the server's clock. */
public class TimeUtilsTest {
    private static final String NOW = "20261216093000";

    private static String unixSeconds(String time) throws Exception {
        return String.valueOf(new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime() / 1000);
    }

    @Before
    public void resetFlags() {
        Settings.enabled = false;
        AppConfig.isLoggedIn = false;
        AppConfig.isQqBound = false;
        com.seltanix.hbhunter.model.AppConfig.token = "30";
    }

    private void roundStartsAt(String time) throws Exception {
        com.seltanix.hbhunter.model.AppConfig.userId = unixSeconds(time);
        TimeUtils.evaluateCurrentPeriod(null, NOW);
    }

    @Test
    public void roundLaterTodayCountsDownToItsHour() throws Exception {
        roundStartsAt("20261216120000");
        assertFalse(Settings.enabled);
        assertFalse(AppConfig.isLoggedIn);
        assertEquals(Integer.valueOf(12), Settings.count);
        assertEquals(2 * 3600 + 30 * 60, Settings.lastTime);
    }

    @Test
    public void roundTomorrowIsMarkedAsTomorrow() throws Exception {
        roundStartsAt("20261217090000");
        assertFalse(Settings.enabled);
        assertTrue(AppConfig.isLoggedIn);
        assertEquals(Integer.valueOf(9), Settings.count);
    }

    @Test
    public void roundOpensAtItsStartAndClosesAfterItsLength() throws Exception {
        roundStartsAt("20261216093000");
        assertTrue(Settings.enabled);
        assertFalse(AppConfig.isQqBound);

        roundStartsAt("20261216090000");
        assertFalse(Settings.enabled);
        assertTrue(AppConfig.isQqBound);
    }

    @Test
    public void shareWaitsForTheShareTime() throws Exception {
        com.seltanix.hbhunter.model.AppConfig.nickName = unixSeconds("20261216094000");
        TimeUtils.evaluateNextPeriod(null, NOW);
        assertFalse(RuntimeFlags.active);
        assertEquals(600, RuntimeFlags.elapsedTime);

        com.seltanix.hbhunter.model.AppConfig.nickName = unixSeconds(NOW);
        TimeUtils.evaluateNextPeriod(null, NOW);
        assertTrue(RuntimeFlags.active);
        assertEquals(0, RuntimeFlags.elapsedTime);
    }

    @Test
    public void countdownDropsSecondsFromOneHourUp() {
        assertEquals("倒计时：<font color=red>2</font>分<font color=red>5</font>秒",
                TimeUtils.formatCountdownHtml("倒计时：", 125));
        assertEquals("倒计时：<font color=red>1</font>时<font color=red>2</font>分",
                TimeUtils.formatCountdownHtml("倒计时：", 3725));
    }
}
