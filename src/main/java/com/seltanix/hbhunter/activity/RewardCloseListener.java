/*
 * Closes the reward screen on a click by finishing the RewardActivity passed to the constructor.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//点击关闭按钮
class RewardCloseListener implements View.OnClickListener {
	//获取当前action类
	private final RewardActivity activity;
	
	//构造方法
	RewardCloseListener( RewardActivity activity){
		this.activity = activity;
	}
	
   @Override
   public void onClick(View v) {
	 //-------------关闭当前页面----------------
	   activity.finish();
   }
}
