/*
 * Parses a top-level JSON array into WithdrawRecord objects in array order, copying type, target,
 * status and created as text and reformatting amount.
 */
package com.seltanix.hbhunter.util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.model.WithdrawRecord;

public class RecordParser {
	
	public static ArrayList parseRecordList(String result)
			throws JSONException {
		ArrayList recordList = new ArrayList();

		JSONArray recordArray = new JSONArray(result);

		for (int i = 0; i < recordArray.length(); i++) {
			JSONObject object = recordArray.getJSONObject(i);
			
			WithdrawRecord record = new WithdrawRecord();
			record.type = object.getString("type");
			record.target = object.getString("target");
			record.status = object.getString("status");
			// Amounts are rounded half-even to two decimals, so "5" becomes "5.00" and "3.14159"
			// becomes "3.14"; any missing field throws JSONException to the caller.
			DecimalFormat df = new DecimalFormat("0.00");
			double amount = Double.valueOf(object.getString("amount"));
			record.amount = df.format(amount);
			record.created = object.getString("created");
			
			recordList.add(record);
		}

		return recordList;

	}

}
