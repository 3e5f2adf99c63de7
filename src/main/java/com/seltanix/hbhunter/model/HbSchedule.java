package com.seltanix.hbhunter.model;

public class HbSchedule {
	public static boolean canShare = false;
	public static String  blackoutMinutes;
	public static String  hongbaoTime ;
	public static String  shareTime ;
	/**
	 * serverTime is passed to TimeUtils.formatTimestamp and compared with group keys.
	 */
	public static String  serverTime ;
}
