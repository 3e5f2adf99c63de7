package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.seltanix.hbhunter.R;

/**
 * Tells the user that the keep-alive tasks need usage access, and opens the system page where it
 * is granted.
 */
public class FzdjGuideActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fzdj_guide);
		findViewById(R.id.btOpenSetting).setOnClickListener(this);
		findViewById(R.id.llBack).setOnClickListener(new WebViewShareCloseListener(this));
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
		finish();
	}
}
