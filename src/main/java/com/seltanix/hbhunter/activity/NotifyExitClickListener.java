/*
 * On a click in the download dialog, cancels the download notification and clears the download
 * list through the activity's downloadBinder. It then finishes the screen and exits the whole
 * application, in that order.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

import com.seltanix.hbhunter.MyApplication;

//九、响应下载对话框的退出按钮的单击事件
class NotifyExitClickListener implements View.OnClickListener {
	
	private final NotificationUpdateActivity activity;
	
	//构造函数
	NotifyExitClickListener(NotificationUpdateActivity activity){
		
		this.activity = activity;
	}
	
   @Override
   public void onClick(View v) {
	   //-----取消下载提示消息--------
	   activity.downloadBinder.cancelNotification();
	   //------清空下载列表的记录值-----
	   activity.downloadBinder.clearDownloadList();
	   
      //--------退出下载对话框界面-----
      activity.finish();
      MyApplication.getInstance().AppExit();
   }
}
