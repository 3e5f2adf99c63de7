/*
 * Activity with an empty layout that takes the "code" extra from its launching intent. It passes
 * that extra, AppConfig.wxInfoServiceUrl and a WxUserInfoResponseHandler bound to this activity to
 * classes of the com.b.a.a package. getWxId is static and returns Constants.wxUnionId, not any
 * state of this activity.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.Constants;
import com.seltanix.hbhunter.common.WXApiHolder;

public class WXLogin extends Activity {
	public String loginType;
	private String wxCode = "";
	public WXApiHolder wxApiHolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty);
		// Called only for its effect; the returned holder is not kept, so wxApiHolder stays
		// null.
		WXApiHolder.getInstance(this);
		Intent intent = this.getIntent();
		// getStringExtra yields null when the intent has no "code" extra, and that null is passed
		// on unchanged.
		requestWxInfo(intent.getStringExtra("code"));
	}

	@Override  
    protected void onResume()  
    {  
        super.onResume();  
    } 
	
	
	//发送请求微信的openid的信息
	private void requestWxInfo(String code) {
		com.b.a.a.u rp = new com.b.a.a.u();
		rp.a("code", code);
		com.b.a.a.a httpClient = new com.b.a.a.a();
		httpClient.a(AppConfig.wxInfoServiceUrl, rp,
				new WxUserInfoResponseHandler(this));
	}
	
	public static String getWxId() {
		return Constants.wxUnionId;
	}
}
