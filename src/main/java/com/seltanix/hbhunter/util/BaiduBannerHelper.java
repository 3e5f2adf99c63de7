package com.seltanix.hbhunter.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;

/**
 * Puts a Baidu banner at the top of the given layout.
 */
public class BaiduBannerHelper {

	private static final String PLACE_ID = "YOUR_BAIDU_BANNER_ID";

	public static AdView loadBanner(Context context, LinearLayout parent) {
		AdView adView = new AdView(context, PLACE_ID);
		parent.addView(adView, 0);
		return adView;
	}
}
