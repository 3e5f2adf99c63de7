/*
 * Expandable list adapter for sign-in tasks grouped under
 * AppSignActivityNew.mAppGroupSignInfoList. The base class builds group rows, while child rows are
 * bound by hand with an icon, two texts and a button. The button is green when its group's key
 * equals today's date from the server time, otherwise gray. Each bind attaches a
 * SignButtonClickListener that carries that date and the row's positions.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.model.AppGroupInfo;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;

import java.util.List;
import java.util.Map;

public class SignAppExpandableAdapter extends SimpleExpandableListAdapter {

	/**
	 * childFrom and childTo pair by index: key childFrom[i] fills the view with id childTo[i].
	 * getChildView reads four pairs: image, name, number and button.
	 */
	private String[] childFrom, groupFrom;
	private int[] childTo, groupTo;

	private LayoutInflater inflater;

	private int childLayout;
	private List children;

	private int groupLayout;
	private List groups;

	public SignAppExpandableAdapter(Context context, List groups,
			int groupLayout, String[] groupFrom, int[] groupTo, List children,
			int childLayout, String[] childFrom, int[] childTo) {
		super(context, groups, groupLayout, groupFrom, groupTo, children,
				childLayout, childFrom, childTo);
		this.groups = groups;
		this.groupFrom = groupFrom;
		this.groupTo = groupTo;

		this.groupLayout = groupLayout;

		this.children = children;
		this.childLayout = childLayout;
		this.childFrom = childFrom;
		this.childTo = childTo;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v;
		// Reuses a recycled row when one is given; otherwise newChildView from the base class
		// inflates one.
		if (convertView == null) {
			v = newChildView(isLastChild, parent);
		} else {
			v = convertView;
		}
		// children holds one list per group, and each of those is a list of maps keyed by the
		// childFrom names.
		Map data = (Map) ((List) children.get(groupPosition))
				.get(childPosition);
		ImageView img = (ImageView) v.findViewById(childTo[0]);
		if (img != null) {
			img.setImageBitmap((Bitmap) data.get(childFrom[0]));
		}
		TextView name = (TextView) v.findViewById(childTo[1]);
		if (name != null) {
			name.setText((String) data.get(childFrom[1]));
		}

		TextView num = (TextView) v.findViewById(childTo[2]);
		if (num != null) {
			num.setText((String) data.get(childFrom[2]));
		}

		Button btnSign = (Button) v.findViewById(childTo[3]);
		if (btnSign != null) {
			btnSign.setText((String) data.get(childFrom[3]));
		}

		// Today comes from the server time in HbSchedule, not the device clock, in the same format
		// that groupKey is compared against.
		String todayTime = TimeUtils.formatTimestamp(HbSchedule.serverTime,
				"yyyy-MM-dd");

		Log.v("Marlow", "today:" + todayTime);
		
		Log.v("Marlow", "groupPosition:" + groupPosition);

		Log.v("Marlow",
				"today1:"
						+ ((AppGroupInfo) AppSignActivityNew.mAppGroupSignInfoList.get(groupPosition)).groupKey);

		// Only a group whose key equals today's date gets the green button; every other group is
		// gray.
		if (todayTime
				.equals(((AppGroupInfo) AppSignActivityNew.mAppGroupSignInfoList.get(groupPosition)).groupKey)) {
			btnSign.setBackgroundResource(R.drawable.btn_dark_green_selector);
		} else {
			btnSign.setBackgroundResource(R.drawable.btn_gray_selector);
		}

		// Each bind replaces the listener, so a recycled row never keeps an old position.
		btnSign.setOnClickListener(new SignButtonClickListener(this, todayTime, groupPosition, childPosition));

		return v;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return super.getGroupView(groupPosition, isExpanded, convertView,
				parent);
	}
}
