/*
 * Saves the invite QR code on a long press. Returning false leaves the press unconsumed, so
 * Android can still deliver a click when the finger lifts.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//长按邀请二维码
class QrcodeInviteLongClickListener implements View.OnLongClickListener {
	
	private final QrcodeInviteActivity activity;
	
	//构造函数
	QrcodeInviteLongClickListener(QrcodeInviteActivity activity){
		
		this.activity = activity;
	}
	
   @Override
   public boolean onLongClick(View v) {
	   //--------保存邀请码-------------
	   activity.saveQrCode();
	    
	   return false;

   }
	
}
