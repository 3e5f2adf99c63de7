package com.seltanix.hbhunter.ui;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.IconItem;

class BannerClickListener implements View.OnClickListener {
	private final int position;
    BannerClickListener(BannerPagerAdapter bannerAdapter, int index) {
		this.adapter = bannerAdapter;
		this.position = index;
	}

	final BannerPagerAdapter adapter;

	@Override
    public void onClick(View v) {
                        String targetUrl = ((IconItem) AppConfig.favoriteList.get(position)).summary;
                        ActivityLauncher.startActivityWithExtra(adapter.context,"com.seltanix.hbhunter.activity.WebViewWithShareWx", "URL", targetUrl);
    }
}
