/*
 * Handler for AppSignActivityNew: on message 0 it dismisses the loading dialog. It then shows the
 * no-sign-task text when the static mAppInfoList is empty, or else calls buildGroups followed by
 * setListData to fill the list.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltanix.hbhunter.R;

//刷新任务签到应用列表的handler
class AppSignHandler extends Handler{
	final AppSignActivityNew activity;

	AppSignHandler(AppSignActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case (0):
			activity.dismissLoadingDialog();
			
			Log.v("HbHunter", "mAppInfoList.size():"+AppSignActivityNew.mAppInfoList.size());
			
			if(AppSignActivityNew.mAppInfoList.size()<1){
				activity.emptyHint.setText(AppSignActivityNew.appContext.getResources().getString(R.string.str_no_sign_task));				
			}else{
				activity.buildGroups();
				activity.setListData();
			}			
			break;
		}
	}
}
