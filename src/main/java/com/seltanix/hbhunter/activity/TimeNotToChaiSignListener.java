/*
 * On a click, opens AppSignActivityNew as a new task from the notice screen's context. Nothing
 * here finishes the notice screen, so it stays open behind the new one.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

//不在上班时间的无法领取红包提醒
class TimeNotToChaiSignListener implements View.OnClickListener{
	//封装当前action类
	private final TimeNotToChaiHbActivity activity;
	
	//构造方法
	TimeNotToChaiSignListener(TimeNotToChaiHbActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//----------跳转签到下载页面-------------
		ActivityLauncher.startActivityNewTask(activity.context,
				"com.seltanix.hbhunter.activity.AppSignActivityNew");
	}
	
}
