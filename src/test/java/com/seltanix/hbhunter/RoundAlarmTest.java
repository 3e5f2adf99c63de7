/*
 * Opens a red packet inside a round, then reads the alarms the app scheduled and fires them by
 * hand. The start alarm must trigger at the same hour on the next day, and the end alarm exactly
 * one day later. Firing them flips the static round flags and shows toasts. A direct broadcast to
 * the share receiver must set the share flag.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import host.AppHost;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.receiver.AlarmReceiver;
import com.seltanix.hbhunter.receiver.AlarmReceiverQhbOver;
import com.seltanix.hbhunter.receiver.AlarmReceiverSHB;

/** The alarms set after opening a red packet, and what the round and share receivers set when they fire. */
public class RoundAlarmTest extends HomeTabHost {
    /**
     * send only queues the broadcast, and idling the main looper delivers it, so the static flags
     * are set before the caller asserts.
     */
    private static void fire(PendingIntent alarm) throws Exception {
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmsForTheNextRoundSetTheRoundFlagsWhenTheyFire() throws Exception {
        int hour = roundOpenNow(server);
        MainActivity main = startApp();
        RedPacketTest.openPacket(main);
        started("com.seltanix.hbhunter.activity.HadGotHbActivity", 15000);

        // The expected next round start, in epoch milliseconds as AlarmManager trigger times use,
        // computed in the default zone.
        long nextStart = LocalDate.now().plusDays(1).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        assertEquals(2, alarms.size());
        // The scheduled order is not assumed: whichever alarm triggers at nextStart is taken as
        // the start alarm, and the other as the end alarm.
        ScheduledAlarm start = alarms.get(0).getTriggerAtMs() == nextStart ? alarms.get(0) : alarms.get(1);
        ScheduledAlarm end = start == alarms.get(0) ? alarms.get(1) : alarms.get(0);
        assertEquals(nextStart, start.getTriggerAtMs());
        assertEquals(nextStart + 24 * 3600 * 1000L, end.getTriggerAtMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(start.operation).getSavedIntent().getComponent().getClassName());

        fire(start.operation);
        assertTrue(HbRound.isOpen);
        assertTrue(AppConfig.isRoundAlarmStarted);
        assertEquals("红包时间到", ShadowToast.getTextOfLatestToast());

        fire(end.operation);
        assertFalse(HbRound.isOpen);
        assertEquals("红包时间结束", ShadowToast.getTextOfLatestToast());

        // Cleared first, so the assertion below can only pass if the share receiver sets the flag.
        AppConfig.isShareTime = false;
        main.sendBroadcast(new Intent(main, AlarmReceiverSHB.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.isShareTime);
    }
}
