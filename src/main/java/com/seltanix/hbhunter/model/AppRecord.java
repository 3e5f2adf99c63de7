package com.seltanix.hbhunter.model;

/**
 * Plain holder of strings; every field stays null until assigned.
 */
public class AppRecord {
	public String title;
	
	public String subtitle;
	
	public String linkUrl;
	
	public String imageUrl;
	
	public String tag;
}
