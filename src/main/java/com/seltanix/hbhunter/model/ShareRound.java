package com.seltanix.hbhunter.model;

public class ShareRound {
	
	/**
	 * Static flags shared process-wide; isOpen starts false, secondsToOpen starts at zero.
	 */
	public static boolean isOpen = false;
	
	public static long secondsToOpen = 0;
}
