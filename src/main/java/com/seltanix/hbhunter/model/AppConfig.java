package com.seltanix.hbhunter.model;

public class AppConfig {
	public static boolean loggedIn = false;
	public static String  token;
	public static String  userId ;
	public static String  nickName ;
	/**
	 * today is passed to TimeUtils.formatTimestamp and compared with group keys.
	 */
	public static String  today ;
}
