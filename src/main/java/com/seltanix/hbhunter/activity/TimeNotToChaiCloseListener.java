/*
 * Closes the off-hours notice on a click by finishing the TimeNotToChaiHbActivity passed to the
 * constructor.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//不在上班时间的无法领取红包提醒
class TimeNotToChaiCloseListener implements View.OnClickListener {
	//封装当前action类
	private final TimeNotToChaiHbActivity activity;
	
	//构造方法
	TimeNotToChaiCloseListener(TimeNotToChaiHbActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//--------关闭当前页面-----------
		activity.finish();
	}
	
}
