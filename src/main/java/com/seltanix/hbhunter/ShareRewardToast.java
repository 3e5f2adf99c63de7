/*
 * Shows the share-reward toast with whatever amount HomeTabFragment.shareRewardAmount holds when
 * it runs.
 */
package com.seltanix.hbhunter;

import android.widget.Toast;

class ShareRewardToast implements Runnable{
	final HomeTabFragment owner;
	ShareRewardToast(HomeTabFragment tab){
		owner = tab;
	}
	public void run(){
		Toast.makeText(owner.context,"恭喜您分享红包获得了" + HomeTabFragment.shareRewardAmount + "元", Toast.LENGTH_SHORT).show();;
	}
}
