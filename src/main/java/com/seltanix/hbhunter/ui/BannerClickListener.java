/*
 * Opens the banner entry at the bound position in a web-view screen, passing that entry's url as
 * the "URL" extra; the position indexes AppConfig.bannerList, the same list the page images were
 * built from, so both lists must stay in step.
 */
package com.seltanix.hbhunter.ui;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;

class BannerClickListener implements View.OnClickListener {
	private final int position;
    BannerClickListener(BannerPagerAdapter bannerAdapter, int index) {
		this.adapter = bannerAdapter;
		this.position = index;
	}

	final BannerPagerAdapter adapter;

	@Override
    public void onClick(View v) {
                        String targetUrl = AppConfig.bannerList.get(position).url;
                        ActivityLauncher.startActivityWithExtra(adapter.context,"com.seltanix.hbhunter.activity.WebViewWithShareWx", "URL", targetUrl);
    }
}
