/*
 * Closes the invite QR code screen on a click by finishing the QrcodeInviteActivity it was built
 * with.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//点击关闭按钮
class QrcodeInviteCloseListener implements View.OnClickListener {
	
	private final QrcodeInviteActivity activity;
	
	//构造函数
	QrcodeInviteCloseListener(QrcodeInviteActivity activity){
		
		this.activity = activity;
	}
	
   @Override
   public void onClick(View v) {
	  //--------关闭邀请码页面----------
	   activity.finish();
	    
   }
	
}
