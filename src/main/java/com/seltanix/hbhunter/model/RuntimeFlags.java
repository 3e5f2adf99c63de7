package com.seltanix.hbhunter.model;

public class RuntimeFlags {
	
	/**
	 * Static flags shared process-wide; active starts false, elapsedTime starts at zero.
	 */
	public static boolean active = false;
	
	public static long elapsedTime = 0;
}
