package com.seltanix.hbhunter.util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.model.ShareItem;

public class ProductParser {
	
	public static ArrayList parseProductList(String result,double alpha)
			throws JSONException {
		ArrayList shareItemList = new ArrayList();
		
		JSONObject productObejct = new JSONObject(result);
		String listObject = productObejct.getString("list");
		
		JSONArray productArray = new JSONArray(listObject);

		for (int i = 0; i < productArray.length(); i++) {
			JSONObject object = productArray.getJSONObject(i);
			
			ShareItem shareItem = new ShareItem();
			shareItem.name = object.getString("name");
			shareItem.wechat = object.getString("wechat");
			shareItem.description = object.getString("description");
			shareItem.logo = object.getString("logo");
			shareItem.price = object.getString("price");
			
			DecimalFormat df = new DecimalFormat("0.0");
			double realPrice = Double.valueOf(object.getString("price"));
			realPrice = realPrice * alpha;
			shareItem.price = String.valueOf(df.format(realPrice));
			
			shareItemList.add(shareItem);
		}

		return shareItemList;

	}

}
