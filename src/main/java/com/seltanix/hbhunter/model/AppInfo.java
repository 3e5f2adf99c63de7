package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

/**
 * One offer-wall task of the older task screens: the app, its reward in yuan, the texts of its
 * dialog, and the icon (extra holds the icon's URL until the icon is loaded).
 */
public class AppInfo {
	public String packageName = "";
	public String reward = "";
	public String description = "";
	public Bitmap icon;
	public String title = "";
	public String subtitle = "";
	public String extra = "";
}
