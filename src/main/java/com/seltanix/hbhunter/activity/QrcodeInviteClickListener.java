/*
 * Saves the invite QR code on a plain click by calling saveQrCode on the QrcodeInviteActivity it
 * was built with.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//点击邀请二维码
class QrcodeInviteClickListener implements View.OnClickListener {
	
	private final QrcodeInviteActivity activity;
	
	//构造函数
	QrcodeInviteClickListener(QrcodeInviteActivity activity){
		
		this.activity = activity;
	}
	
   @Override
   public void onClick(View v) {
	  //--------保存邀请码-------------
	  activity.saveQrCode();
	    
   }
	
}
