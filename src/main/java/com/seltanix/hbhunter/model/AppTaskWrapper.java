/*
 * Pairs a task with its platform; DL tasks use appInfo, others use summaryObject.
 */
package com.seltanix.hbhunter.model;

import xm.w.ts.os.df.AppSummaryObject;

/**
 * 应用任务对象信息
 *
 */
public class AppTaskWrapper {
	public AdPlatform platform;
	public AppTaskInfo appInfo;
	public AppSummaryObject summaryObject;
}
