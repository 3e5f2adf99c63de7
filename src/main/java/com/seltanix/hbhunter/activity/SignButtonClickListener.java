/*
 * Click handler for a sign button. It sets AppSignActivityNew.signedToday to whether the row's
 * group is today's, then opens that task by group and child position.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

import com.seltanix.hbhunter.model.AppGroupInfo;

class SignButtonClickListener implements View.OnClickListener {

	private final String signDate;
	final SignAppExpandableAdapter adapter;
	private final int childPosition;
	private final int groupPosition;

	SignButtonClickListener(SignAppExpandableAdapter adapter, String date,
			int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.signDate = date;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View view) {

		// The date compared is the one captured when the row was bound, not the current time.
		if (!signDate.equals(((AppGroupInfo) AppSignActivityNew.mAppGroupSignInfoList.get(groupPosition)).groupKey)) {
			AppSignActivityNew.signedToday = false;
		} else {
			AppSignActivityNew.signedToday = true;
		}

		AppSignActivityNew.openTask(groupPosition, childPosition);
	}
}
