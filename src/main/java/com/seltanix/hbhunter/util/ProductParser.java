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
			shareItem.title = object.getString("name");
			shareItem.description = object.getString("wechat");
			shareItem.url = object.getString("description");
			shareItem.buttonText = object.getString("logo");
			shareItem.extra = object.getString("price");
			
			DecimalFormat df = new DecimalFormat("0.0");
			double realPrice = Double.valueOf(object.getString("price"));
			realPrice = realPrice * alpha;
			shareItem.extra = String.valueOf(df.format(realPrice));
			
			shareItemList.add(shareItem);
		}

		return shareItemList;

	}

}
