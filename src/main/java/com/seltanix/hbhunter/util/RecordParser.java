package com.seltanix.hbhunter.util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.model.AppRecord;

public class RecordParser {
	
	public static ArrayList parseRecordList(String result)
			throws JSONException {
		ArrayList recordList = new ArrayList();

		JSONArray recordArray = new JSONArray(result);

		for (int i = 0; i < recordArray.length(); i++) {
			JSONObject object = recordArray.getJSONObject(i);
			
			AppRecord record = new AppRecord();
			record.title = object.getString("type");
			record.tag = object.getString("target");
			record.subtitle = object.getString("status");
			DecimalFormat df = new DecimalFormat("0.00");
			double amount = Double.valueOf(object.getString("amount"));
			record.imageUrl = df.format(amount);
			record.linkUrl = object.getString("created");
			
			recordList.add(record);
		}

		return recordList;

	}

}
