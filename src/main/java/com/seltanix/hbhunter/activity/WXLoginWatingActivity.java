/*
 * Shows a DialogHelper wait dialog, built with null as its text, for the whole life of this
 * activity.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.os.Bundle;

import com.seltanix.hbhunter.util.DialogHelper;

public class WXLoginWatingActivity extends Activity {
	private DialogHelper wxLoadLogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxLoadLogin = new DialogHelper(this, null);
		wxLoadLogin.show();
	}

	@Override
	protected void onDestroy() {
		// Relies on onCreate having created wxLoadLogin, and dismisses it before super.onDestroy.
		wxLoadLogin.dismiss();
		super.onDestroy();
	}

}
