/*
 * Builds a banner ad view, attaches a listener that logs its events at warning level, and adds it
 * to the activity's content FrameLayout. The action bar theme is set on AppActivity before the
 * AdView is created. Because it changes the view hierarchy, it must run on the main thread.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class BaiduAdUtilNew {

	public static AdView addBaiduBannerAds(Activity activity) {
		// 添加到界面
		FrameLayout frameLayout = (FrameLayout) activity
				.findViewById(android.R.id.content);
		// 设置操作栏颜色主题
		AppActivity
				.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
		AdView adView = new AdView(activity, "YOUR_AD_PLACE_ID");
		adView.setListener(new AdViewListener(){
			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow "+info.toString());
			}
			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady "+adView);
			}
			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed "+reason);
			}
			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}
			@Override
			public void onAdClick(JSONObject info) {
			}
			@Override
			public void onAdClose(JSONObject arg0) {
				Log.w("", "onAdClose");
			}
	     });
		// Full width, wrap-content height and bottom gravity make the FrameLayout place the banner
		// over the lower edge of the existing content.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		frameLayout.addView(adView, lp);
		return adView;
	}
	
}
