/*
 * Shows a guide layout in a full-size, centred window that has one button. The button's click goes
 * to WebViewShareCloseListener, the same listener the web view screens attach to their back bars.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

public class WuZhanAiGuideActivity extends Activity
{
    private Button knowButton;
    private Context activityContext;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuzhanaiguide);
		activityContext = this;
		MyApplication.getInstance().addActivity(this);
		// The window is sized first; its attributes are then read back, re-centred and written
		// again, and setAttributes is the call that applies the gravity change.
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		// 利用WindowManager.LayoutParams设置参数。
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();

		wl.gravity = Gravity.CENTER;

		this.getWindow().setAttributes(wl);
		knowButton = (Button) findViewById(R.id.btIKnow);
		knowButton.setOnClickListener(new WebViewShareCloseListener(this));
	}
}
