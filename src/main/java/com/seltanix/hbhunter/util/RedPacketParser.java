package com.seltanix.hbhunter.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.model.ImageTextInfo;

public class RedPacketParser {

	public static ArrayList parseRedPacketUsers(String result)
			throws JSONException {
		ArrayList redPacketList = new ArrayList();

		
		ImageTextInfo owner = new ImageTextInfo();
		
		JSONObject object = new JSONObject(result);
		
		owner.description = object.getString("amount"); 
		
		String userString = object.getString("user");
		JSONObject userObject = new JSONObject(userString);
		owner.buttonText =  userObject.getString("created");
		owner.url = userObject.getString("balance");
		owner.title = userObject.getString("name");
		owner.extra = userObject.getString("photo");

		if (owner.buttonText != null && owner.buttonText.length() > 16) {
			owner.buttonText = owner.buttonText.substring(11, 16);
		}
		redPacketList.add(owner);
		
		JSONArray photoArrays = new JSONArray(object.getString("others"));
		for (int i = 0; i < photoArrays.length(); i++) {
			 object = photoArrays.getJSONObject(i);
			
			ImageTextInfo detail = new ImageTextInfo();
			detail.description = object.getString("amount"); 
			detail.buttonText =  object.getString("created");
			detail.buttonText = TimeUtils.formatTimestamp(detail.buttonText, "yyyy-MM-dd HH:mm:ss");
			if (detail.buttonText.length() > 16) {
				detail.buttonText = detail.buttonText.substring(11, 16);
			}
			
			detail.title = object.getString("name");
			detail.extra = object.getString("photo");
			
			redPacketList.add(detail);
		}

		return redPacketList;

	}

}
