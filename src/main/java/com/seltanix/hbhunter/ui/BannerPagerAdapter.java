/*
 * Pages the banner's prebuilt ImageViews: each page's key object is the view itself, added to the
 * pager when instantiated, given a click listener for its position, and removed when destroyed.
 */
package com.seltanix.hbhunter.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private List pageViews ;
	Context context;
	final BannerView banner;
	
	public BannerPagerAdapter(BannerView bannerView, Context context, List pageViews){
		 this.context = context ;
		 this.pageViews = pageViews ;
		 this.banner = bannerView;
	 }
	
	@Override
	public int getCount() {
		return pageViews.size() ;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This identity test works because instantiateItem returns the page view itself as the key
		// object.
		return arg0==arg1;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return addPage(container, position) ;
	}
	/**
	 * A fresh BannerClickListener is set each time a page is instantiated, replacing the one from
	 * any earlier pass.
	 */
	public ImageView addPage(View container, int position){
		 ((ViewPager)container).addView((View)pageViews.get(position));
         ((ImageView)pageViews.get(position)).setOnClickListener(new BannerClickListener(this, position));
         return  (ImageView) pageViews.get(position);
	}
	@Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View)view);
    }
}
