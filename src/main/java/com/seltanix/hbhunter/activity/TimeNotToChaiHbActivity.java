/*
 * Activity that shows the not_time_get_hb layout across the whole window and registers itself with
 * MyApplication. Clicks on the close icon go to TimeNotToChaiCloseListener, and clicks anywhere on
 * the content layout go to TimeNotToChaiSignListener.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

/**
 * 还没到拆红包的时间的提示界面
 *
 */
public class TimeNotToChaiHbActivity extends Activity{
	
	private ViewGroup contentLayout;
	private ImageView closeImage;
	private String remarkText = "";
	Context context;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.not_time_get_hb);
		MyApplication.getInstance().addActivity(this);

		// The window size is set after setContentView so the window fills the screen in both
		// directions, and centred gravity keeps the content in the middle.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		
		context = this;
		closeImage = (ImageView)findViewById(R.id.ivClose);
		
		contentLayout = (ViewGroup)findViewById(R.id.layout_not_time_to_get_hb);
		
		closeImage.setOnClickListener(new TimeNotToChaiCloseListener(this));
		contentLayout.setOnClickListener(new TimeNotToChaiSignListener(this));
	}
}
