/*
 * Keeps the indicator dots in step with the banner pager: when a page is selected, its dot gets
 * the focused drawable and every other dot the unfocused one; scroll callbacks are ignored.
 */
package com.seltanix.hbhunter.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.seltanix.hbhunter.R;

  class IndicatorPageListener implements OnPageChangeListener {
		IndicatorPageListener(BannerView bannerView, ImageView[] tips) {
			this.banner = bannerView;
			this.tips = tips;
		}

		private final ImageView[] tips;
		final BannerView banner ;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < tips.length; i++) {
				tips[arg0].setBackgroundResource(R.drawable.page_indicator_focused);
				if (arg0 != i) {
					tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}
	}
