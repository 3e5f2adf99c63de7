/*
 * Handles the user-info JSON received after WX login and stores nickname, openid, unionid and
 * avatar URL in Constants and in private preferences. If the login began from the profile page, it
 * opens MainActivity and resets that flag; it then finishes WXLogin. The overload of a that takes
 * a Throwable only forwards to the superclass.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.Constants;
import com.seltanix.hbhunter.common.PreferenceHelper;

//微信获取用户信息的后续处理
class WxUserInfoResponseHandler extends
		com.b.a.a.j {

	@Override
	public void a(int statusCode,
			Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.a(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void a(int statusCode,
			Header[] headers, JSONObject response) {
			
			super.a(statusCode, headers, response);

			// response包含昵称、openid等用户信息
			try {
				// 存储用户信息
				String userName = null;
				try {
					// Re-encodes the nickname as ISO-8859-1 bytes and decodes them as UTF-8,
					// restoring text whose UTF-8 bytes were read one byte per character; for
					// example, "Ã©" becomes "é".
					userName = new String(response.getString("nickname")
							.getBytes("ISO-8859-1"), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					userName = response.getString("nickname");
				}
				//标记重新赋值
				Constants.wxNickname = userName;
				// getString throws when openid or headimgurl is absent, after wxNickname is
				// already set. optString gives an empty string for a missing unionid.
				Constants.wxOpenId = response.getString("openid"); 
				Constants.wxUnionId = response.optString("unionid");
				Constants.wxHeadUrl = response.getString("headimgurl");

				//将信息保存到本地
				PreferenceHelper helper = new PreferenceHelper();
				helper.putString(activity,
						Constants.wxUserInfoKey, Constants.nicknameKey,
						Constants.wxNickname,
						Context.MODE_PRIVATE);
				helper.putString(activity,
						Constants.wxUserInfoKey, Constants.wxUserIdKey,
						Constants.wxUnionId,
						Context.MODE_PRIVATE);
				helper.putString(activity,
						Constants.wxUserInfoKey, Constants.wxHeadUrlKey,
						Constants.wxHeadUrl,
						Context.MODE_PRIVATE);

				//排除空指针异常
				try{
					// A null lookup makes equals throw, and the catch turns that into no redirect,
					// with the flag left as it was.
					if(helper.getString(activity, Constants.wxUserInfoKey, 
							Constants.wxLoginFromMyProfileKey).equals(Constants.trueValue)){
						//跳转到主页面
						ActivityLauncher l = new ActivityLauncher();
						l.startActivityNewTask(activity,"com.seltanix.hbhunter.MainActivity");
						//修改标识符
						helper.putString(activity,
								Constants.wxUserInfoKey, Constants.wxLoginFromMyProfileKey,
								Constants.falseValue,
								Context.MODE_PRIVATE);
					}
				}
				catch(NullPointerException e){
				}
				
				//关闭页面
				activity.finish();

			} catch (JSONException e) {
				// Reached when a required field is missing, and in that case the screen is not
				// finished.
				Log.v("EyePlan",
						"Error when get weixin user info...");
			}
		}

	/**
	 * 外部页面
	 */
	private final WXLogin activity;

	////　构造函数
	WxUserInfoResponseHandler(WXLogin activity) {
		this.activity = activity;
	}
		
}
