package com.seltanix.hbhunter.a;

import android.graphics.Bitmap;

/**
 * One sign-in task of the older sign-in screens: the app (apkUrl holds its package name), its
 * install and sign-in rewards in yuan, and its icon; canSign is set on the tasks due today.
 */
public class AppInfo {
	public String taskId = "";
	public int taskType = 0;
	public String name = "";
	public String description = "";
	public Bitmap icon;
	public String iconUrl = "";
	public boolean canSign = false;
	public String apkUrl = "";
	public String installReward = "";
	public String signReward = "";
	public String size = "";
	public String testUrl = "";
}
