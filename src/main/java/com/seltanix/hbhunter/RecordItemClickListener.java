/*
 * List item listener that passes the tapped row's position to EarnTaskFragment.clickTask, reaching
 * the fragment through the RecordsHandler that created it.
 */
package com.seltanix.hbhunter;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final RecordsHandler recordsHandler;
	
	RecordItemClickListener(RecordsHandler recordsHandler) {
		this.recordsHandler = recordsHandler;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		recordsHandler.activity.clickTask(position);
	}
}
