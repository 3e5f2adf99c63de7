/*
 * Runs on the thread that created it and turns what-codes from the home tab into a share, an
 * activity launch or a delayed toast.
 */
package com.seltanix.hbhunter;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.ShareHelper;

class HongbaoHandler extends Handler{
	final HomeTabFragment owner;
	HongbaoHandler(HomeTabFragment tab){
		super();
		owner = tab;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The flag is true only while the share call runs on this thread; afterwards
			// ShareRewardTask fetches the reward in the background.
			AppConfig.isHongbaoSharing = true;
			String url = Environment.getExternalStorageDirectory() + "/hbhunter/" + AppConfig.qrCodeFileName;
			ShareHelper.shareToWeChatMoments(owner.context, url);
			AppConfig.isHongbaoSharing = false;
			Thread timerThread = new Thread(owner.shareRewardTask);				
			timerThread.start();	
			break;
		case 1:
			ActivityLauncher.startActivityNewTask(owner.context, "com.seltanix.hbhunter.activity.FaHongbaoActivity");
			break;		
		case 4:
			// Delays the reward toast by 15 seconds after the share step reports back.
			this.postDelayed(owner.shareRewardToast, 15000);

			break;			
		
		}
	}
	
}
