/*
 * Receives page indices from AutoScrollTask on the handler's thread and moves the banner pager to
 * that page.
 */
package com.seltanix.hbhunter.ui;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	BannerHandler(BannerView bannerView) {
		this.banner = bannerView;
	}

	final BannerView banner;

	@Override
	public void handleMessage(Message msg) {
		banner.pager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
};
