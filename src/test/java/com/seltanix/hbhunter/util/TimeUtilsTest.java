/*
 * Feeds TimeUtils a fixed server time, NOW, together with round and share times as Unix-second
 * strings, and checks the static state it leaves on HbRound, ShareRound and AppConfig. Because
 * that state is static, resetFlags restores it before every test and sets 30-minute rounds.
 */
package com.seltanix.hbhunter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.model.HbSchedule;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;

/** How a red-packet round and the share time are read against the server's clock. */
public class TimeUtilsTest {
    private static final String NOW = "20261216093000";

    /**
     * Parsed in the JVM's default time zone, then turned from milliseconds into whole seconds.
     */
    private static String unixSeconds(String time) throws Exception {
        return String.valueOf(new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime() / 1000);
    }

    @Before
    public void resetFlags() {
        HbRound.isOpen = false;
        AppConfig.isNextRoundTomorrow = false;
        AppConfig.isRoundEnded = false;
        HbSchedule.blackoutMinutes = "30";
    }

    private void roundStartsAt(String time) throws Exception {
        HbSchedule.hongbaoTime = unixSeconds(time);
        TimeUtils.evaluateCurrentPeriod(null, NOW);
    }

    @Test
    public void roundLaterTodayCountsDownToItsHour() throws Exception {
        roundStartsAt("20261216120000");
        assertFalse(HbRound.isOpen);
        assertFalse(AppConfig.isNextRoundTomorrow);
        assertEquals(Integer.valueOf(12), HbRound.startHour);
        // Noon minus 09:30 is 2 h 30 min, which is 9000 seconds.
        assertEquals(2 * 3600 + 30 * 60, HbRound.secondsToStart);
    }

    @Test
    public void roundTomorrowIsMarkedAsTomorrow() throws Exception {
        // A round on the next day at 09:00 comes before NOW's hour, yet it is marked as tomorrow
        // and keeps its own start hour.
        roundStartsAt("20261217090000");
        assertFalse(HbRound.isOpen);
        assertTrue(AppConfig.isNextRoundTomorrow);
        assertEquals(Integer.valueOf(9), HbRound.startHour);
    }

    @Test
    public void roundOpensAtItsStartAndClosesAfterItsLength() throws Exception {
        // A round starting exactly at NOW is open. One that started at 09:00 has used up its 30
        // minutes by 09:30, so it counts as ended.
        roundStartsAt("20261216093000");
        assertTrue(HbRound.isOpen);
        assertFalse(AppConfig.isRoundEnded);

        roundStartsAt("20261216090000");
        assertFalse(HbRound.isOpen);
        assertTrue(AppConfig.isRoundEnded);
    }

    @Test
    public void shareWaitsForTheShareTime() throws Exception {
        HbSchedule.shareTime = unixSeconds("20261216094000");
        TimeUtils.evaluateNextPeriod(null, NOW);
        assertFalse(ShareRound.isOpen);
        // 09:40 less 09:30 leaves 600 seconds.
        assertEquals(600, ShareRound.secondsToOpen);

        HbSchedule.shareTime = unixSeconds(NOW);
        TimeUtils.evaluateNextPeriod(null, NOW);
        assertTrue(ShareRound.isOpen);
        assertEquals(0, ShareRound.secondsToOpen);
    }

    @Test
    public void countdownDropsSecondsFromOneHourUp() {
        // 125 s is 2 min 5 s. 3725 s is 1 h 2 min 5 s, shown without the 5 seconds.
        assertEquals("倒计时：<font color=red>2</font>分<font color=red>5</font>秒",
                TimeUtils.formatCountdownHtml("倒计时：", 125));
        assertEquals("倒计时：<font color=red>1</font>时<font color=red>2</font>分",
                TimeUtils.formatCountdownHtml("倒计时：", 3725));
    }
}
