package com.seltanix.hbhunter.model;

/**
 * Static values shared process-wide; count stays null until something assigns it.
 */
public class Settings {

	public static Integer count;
	public static long lastTime = 0;
	public static boolean enabled;
}
