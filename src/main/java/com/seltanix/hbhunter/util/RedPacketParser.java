/*
 * Builds a list of HongbaoRecord entries from one JSON reply. The first entry is the owner, taken
 * from the top-level amount and the nested user object. It is followed by one entry for each
 * element of the others array, in order.
 */
package com.seltanix.hbhunter.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.model.HongbaoRecord;

public class RedPacketParser {

	public static ArrayList parseRedPacketUsers(String result)
			throws JSONException {
		ArrayList redPacketList = new ArrayList();

		
		HongbaoRecord owner = new HongbaoRecord();
		
		JSONObject object = new JSONObject(result);
		
		owner.amount = object.getString("amount"); 
		
		String userString = object.getString("user");
		JSONObject userObject = new JSONObject(userString);
		owner.time =  userObject.getString("created");
		owner.balance = userObject.getString("balance");
		owner.name = userObject.getString("name");
		owner.photo = userObject.getString("photo");

		// For text shaped yyyy-MM-dd HH:mm:ss, characters 11 to 15 are HH:mm, so only the clock
		// time is kept. The owner's created value is cut as it arrives, while each other entry
		// first goes through TimeUtils.formatTimestamp.
		if (owner.time != null && owner.time.length() > 16) {
			owner.time = owner.time.substring(11, 16);
		}
		redPacketList.add(owner);
		
		JSONArray photoArrays = new JSONArray(object.getString("others"));
		for (int i = 0; i < photoArrays.length(); i++) {
			 object = photoArrays.getJSONObject(i);
			
			HongbaoRecord detail = new HongbaoRecord();
			detail.amount = object.getString("amount"); 
			detail.time =  object.getString("created");
			detail.time = TimeUtils.formatTimestamp(detail.time, "yyyy-MM-dd HH:mm:ss");
			if (detail.time.length() > 16) {
				detail.time = detail.time.substring(11, 16);
			}
			
			detail.name = object.getString("name");
			detail.photo = object.getString("photo");
			
			redPacketList.add(detail);
		}

		return redPacketList;

	}

}
