/*
 * Each timer tick picks the banner's next page index, wrapping from the last page to 0, and posts
 * it to the banner's handler, which turns the pager.
 */
package com.seltanix.hbhunter.ui;

import android.os.Message;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	AutoScrollTask(BannerView bannerView) {
		this.banner = bannerView;
	}

	final BannerView banner;

	public void run() {
		Message msg = new Message();
		if (banner.pageViews.size() > 1) {
			int current = banner.pager.getCurrentItem() ;
			if (current == (banner.pageViews.size() - 1)) {
				msg.what = 0;
			} else {
				msg.what = current + 1;
			}
			banner.handler.sendMessage(msg);
		}
	}
}
