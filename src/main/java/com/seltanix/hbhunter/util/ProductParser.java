/*
 * Turns a JSON reply into WxAccount objects, one for each element of the array held in its "list"
 * field, with each price scaled by alpha.
 */
package com.seltanix.hbhunter.util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.model.WxAccount;

public class ProductParser {
	
	public static ArrayList parseProductList(String result,double alpha)
			throws JSONException {
		ArrayList wxAccountList = new ArrayList();
		
		JSONObject productObejct = new JSONObject(result);
		String listObject = productObejct.getString("list");
		
		JSONArray productArray = new JSONArray(listObject);

		for (int i = 0; i < productArray.length(); i++) {
			JSONObject object = productArray.getJSONObject(i);
			
			WxAccount wxAccount = new WxAccount();
			wxAccount.name = object.getString("name");
			wxAccount.wechatId = object.getString("wechat");
			wxAccount.description = object.getString("description");
			wxAccount.logoUrl = object.getString("logo");
			wxAccount.price = object.getString("price");
			
			// The stored price is the server price times alpha, rounded half-even to one decimal,
			// so "20" with alpha 0.75 gives "15.0". A missing field throws JSONException, and a
			// non-numeric price throws NumberFormatException.
			DecimalFormat df = new DecimalFormat("0.0");
			double realPrice = Double.valueOf(object.getString("price"));
			realPrice = realPrice * alpha;
			wxAccount.price = df.format(realPrice);
			
			wxAccountList.add(wxAccount);
		}

		return wxAccountList;

	}

}
