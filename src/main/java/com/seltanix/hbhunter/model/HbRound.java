package com.seltanix.hbhunter.model;

/**
 * Static values shared process-wide; startHour stays null until something assigns it.
 */
public class HbRound {

	public static Integer startHour;
	public static long secondsToStart = 0;
	public static boolean isOpen;
}
