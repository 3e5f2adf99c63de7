/*
 * Holds one app task. AppSignActivityNew groups tasks by groupKey, shows their icon, title and
 * description, and opens them through packageName or downloadUrl.
 */
package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

/**
 * 应用任务信息
 *
 */
public class AppTaskInfo {
	public String appId;
	public String iconUrl;
	public String packageName;
	public String downloadUrl;
	public String subText = "";
	public int sortIndex;
	public double unitReward = 0;
	public Bitmap icon;
	public String extraText = "";
	/**
	 * buildGroups parses this with Double.valueOf, so it must hold a number.
	 */
	public String rewardYuan = "";
	public String appTitle;
	public String rewardText = "0.00";
	public double rewardAmount = 0;
	public String description;
	public boolean installed = false;

	public AdPlatform platform;

	public int status = 0;
	public String hint = "";
	public double rewardValue;
	
	
	//分组字段
	public String groupKey;
	public String  groupName;
}
