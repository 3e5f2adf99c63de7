/*
 * Compound banner widget: the two-argument constructor inflates the layout, builds one ImageView
 * per AppConfig.bannerList entry plus a matching row of indicator dots, and wires the pager,
 * adapter and indicator listener. startAutoScroll schedules an AutoScrollTask on the view's timer
 * every 5 seconds; the task posts to the handler, which turns pages, and onDetachedFromWindow
 * cancels the timer. The pageViews list is shared by reference with the adapter and the scroll
 * task.
 */
package com.seltanix.hbhunter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerView extends LinearLayout {
	List pageViews = new ArrayList();
	ViewPager pager;
	private ViewGroup indicatorContainer;
	private AutoScrollTask autoScrollTask;
	private int count;
	Handler handler;
	private Timer timer;

	/**
	 * Inflates nothing and leaves pager, handler and timer null, so startAutoScroll does nothing
	 * for a view built this way.
	 */
	public BannerView(final Context context) {
		super(context);

	}

	@SuppressWarnings("static-access")
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.banner_view, this);
		initViews(context);
		handler = new BannerHandler(this);
		timer = new Timer();
	}
	
    /**
     * 初始化所有的view
     * 
     */

	private void initViews(Context context) {
		RelativeLayout viewLayout = (RelativeLayout) findViewById(R.id.view_pager_content);
		pager = (ViewPager) findViewById(R.id.viewPager1);
		indicatorContainer = (ViewGroup) findViewById(R.id.iv_image);
		// The context must be an Activity; any other context makes this cast throw.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		//重新初始化高度和宽度
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewLayout
				.getLayoutParams();
		// Keeps a 320:120 aspect ratio at full screen width, e.g. a 1080 px wide screen gives 1080
		// / 320 * 120 = 405 px high.
		linearParams.height = (int) (((double) metrics.widthPixels / 320) * 120);
		linearParams.width = metrics.widthPixels;
		viewLayout.setLayoutParams(linearParams);
		Log.v("AppLog", "初始化banner,时间戳：" + System.currentTimeMillis() );
		for (int i = 0; i < AppConfig.bannerList.size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setImageBitmap(AppConfig.bannerList.get(i).icon);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pageViews.add(iv);
		}
		count = pageViews.size();
		// Dot i stands for page i; only dot 0 starts focused, matching the pager's initial item 0.
		final ImageView[] tips = new ImageView[count];
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(15, 0, 0, 0);
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new LayoutParams(15,15));

			tips[i] = imageView;
			if (i == 0) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			indicatorContainer
					.addView(tips[i], params);

		}
		BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this,
				context, pageViews);
		pager.setAdapter(bannerPagerAdapter);
		// The listener repaints the dots whenever the pager, by swipe or by auto-scroll, selects a
		// page.
		pager.setOnPageChangeListener(new IndicatorPageListener(this, tips));
	}

	@Override
	protected void onDetachedFromWindow() {
		// The banner is inflated anew with its screen, so its timer ends with this view.
		if (timer != null) {
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 开启自动轮播效果
	 */
	public void startAutoScroll() {
		if (timer != null) {
			if (autoScrollTask != null) {
				// Cancels any earlier task so repeated calls do not stack several schedules on the
				// one timer.
				autoScrollTask.cancel();
			}
			autoScrollTask = new AutoScrollTask(this);
			timer.schedule(autoScrollTask, 5000, 5000);// 5秒后执行任务，每隔5秒运行一次该任务
		}
	}
}
