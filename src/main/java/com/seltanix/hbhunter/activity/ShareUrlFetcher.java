package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

//获取分享内容的任务
//从服务器获取分享到微信、qq、微博后的返回内容
class ShareUrlFetcher implements Runnable{
	final FaHongbaoActivity activity;

	ShareUrlFetcher(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String urlPath = AppConfig.serverUrl + "users/getShareURL.json";
		try {
			String jsonContent = HttpUtil.httpGetWithToken(urlPath, AppConfig.token);
			Log.v("HbHunter", "Get shareUrl:" + jsonContent);
			try{
				JSONObject joContent = new JSONObject(jsonContent);
				activity.packetCode = joContent.getString("data");
				Log.v("HbHunter", "Get shareUrl:" + activity.packetCode);
			} catch (JSONException e) {
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Share type n sends handler message n-1 (types 1 to 7); any other type sends nothing. The
		// message goes out even when fetching or parsing failed, so packetCode keeps its earlier
		// value.
		switch(activity.selectedOption){
		case(1):
			activity.handler.sendEmptyMessage(0);
			break;
		case(2):
			activity.handler.sendEmptyMessage(1);
			break;
		case(3):
			activity.handler.sendEmptyMessage(2);
			break;
		case(4):
			activity.handler.sendEmptyMessage(3);
			break;
		case(5):
			activity.handler.sendEmptyMessage(4);
			break;
		case(6):
			activity.handler.sendEmptyMessage(5);
			break;
		case(7):
			activity.handler.sendEmptyMessage(6);
			break;
		}
	}

}
