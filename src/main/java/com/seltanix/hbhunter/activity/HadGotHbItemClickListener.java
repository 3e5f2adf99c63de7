/*
 * Item-click listener for a HadGotHbActivity list; onItemClick has an empty body, so clicking an
 * item does nothing.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

//列表的点击监听器，暂时没用
class HadGotHbItemClickListener implements AdapterView.OnItemClickListener{
	final HadGotHbActivity activity;

	HadGotHbItemClickListener(HadGotHbActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		
	}
}
