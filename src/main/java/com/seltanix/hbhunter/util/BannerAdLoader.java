package com.seltanix.hbhunter.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.qq.e.ads.banner.BannerView;

/**
 * Puts a GDT (Guangdiantong) banner at the top of the given layout.
 */
public class BannerAdLoader {

	private static final String APP_ID = "YOUR_GDT_APP_ID";
	private static final String PLACE_ID = "YOUR_GDT_BANNER_ID";

	public static BannerView loadBanner(Context context, LinearLayout parent) {
		BannerView bannerView = new BannerView(context, APP_ID, PLACE_ID);
		parent.addView(bannerView, 0);
		return bannerView;
	}
}
