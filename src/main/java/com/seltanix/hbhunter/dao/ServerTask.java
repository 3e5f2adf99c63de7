package com.seltanix.hbhunter.dao;

/**
 * One server task: the app to open or install, its state on the server and the texts of its
 * grab dialog.
 */
public class ServerTask {
	public String taskId = "";
	public String appName = "";
	public String packageName = "";
	public String downloadUrl = "";
	public int status = 0;
	public String description = "";
	public String negativeText = "";
	public String positiveText = "";
}
