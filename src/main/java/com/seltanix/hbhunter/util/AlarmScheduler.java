/*
 * Schedules and cancels one-shot wake-up alarms that broadcast to AlarmReceiver or
 * AlarmReceiverQhbOver at a time given as 14 digits. Each schedule method parses the time, wraps
 * an explicit intent for its receiver in a broadcast PendingIntent with request code 0, and hands
 * it to AlarmManager. Each cancel method rebuilds that same PendingIntent so AlarmManager can
 * match and remove the alarm. The two receivers differ, so the two kinds of alarm are independent,
 * while scheduling one kind again replaces its earlier alarm.
 */
package com.seltanix.hbhunter.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.seltanix.hbhunter.receiver.AlarmReceiver;
import com.seltanix.hbhunter.receiver.AlarmReceiverQhbOver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlarmScheduler {

	public static void scheduleAlarm(Context context,String startTime) {
		
		Calendar cal = Calendar.getInstance();  

		
		try {
			// The text must be year, month, day, hour, minute and second digits with no
			// separators, read in the device's default time zone; on a ParseException no alarm is
			// set and only a stack trace is printed.
			cal.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(startTime));
			
			Intent myIntent = new Intent(context, AlarmReceiver.class);  
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,  
					0, myIntent, 0);  
			AlarmManager alarmManager = (AlarmManager) context  
					.getSystemService(Context.ALARM_SERVICE);  
			
			// RTC_WAKEUP counts wall-clock milliseconds and wakes a sleeping device; a time
			// already past fires at once.
			alarmManager.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pendingIntent);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}  
	}
	
	public static void cancelAlarm(Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);  
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);  
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);  
        alarmManager.cancel(pendingIntent);   
	}
	
	public static void scheduleQhbOverAlarm(Context context,String endTime) {
		
		Calendar cal = Calendar.getInstance();  
		
		
		try {
			cal.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(endTime));
			
			Intent myIntent = new Intent(context, AlarmReceiverQhbOver.class);  
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,  
					0, myIntent, 0);  
			AlarmManager alarmManager = (AlarmManager) context  
					.getSystemService(Context.ALARM_SERVICE);  
			
			alarmManager.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pendingIntent);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}  
	}
	
	public static void cancelQhbOverAlarm(Context context) {
		Intent intent = new Intent(context, AlarmReceiverQhbOver.class);  
       PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);  
       AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);  
       alarmManager.cancel(pendingIntent);   
	}
}
