package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

/**
 * Shows the current high-price task handed over in AppConfig.currentTask. The list behind it shows
 * the states from before, so it is loaded again when the user comes back.
 */
public class HighPriceTaskInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_price_task_info);
		((TextView) findViewById(R.id.tvTaskName)).setText(AppConfig.currentTask.appName);
		((TextView) findViewById(R.id.tvTaskDesc)).setText(AppConfig.currentTask.description);
		findViewById(R.id.llBack).setOnClickListener(new WebViewShareCloseListener(this));
		AppConfig.taskListState = 0;
	}
}
