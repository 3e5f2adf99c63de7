/*
 * Binds DownloadService on creation and unbinds on destroy. The connection, handler, progress
 * listener and exit listener each receive this activity and work through its package-visible
 * fields.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.service.DownloadBinder;
import com.seltanix.hbhunter.service.DownloadService;

/**
 * Downloads the new version through the bound DownloadService and shows its progress.
 */
public class NotificationUpdateActivity extends Activity {
	ProgressBar progressBar;
	TextView statusText;
	Handler handler = new NotificationUpdateHandler(this);
	/**
	 * onDestroy unbinds only when this is true, because unbindService throws
	 * IllegalArgumentException for a connection that is not bound.
	 */
	boolean bound = false;
	DownloadBinder downloadBinder;
	final ResultCallback progressListener = new NotificationProgressListener(this);
	private final NotificationServiceConnection connection = new NotificationServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_update);
		progressBar = (ProgressBar) findViewById(R.id.pbDownload);
		statusText = (TextView) findViewById(R.id.tvStatus);
		findViewById(R.id.btExit).setOnClickListener(new NotifyExitClickListener(this));
		// BIND_AUTO_CREATE creates the service if it is not running, so binding does not depend on
		// it being started elsewhere.
		bindService(new Intent(this, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		if (bound) {
			unbindService(connection);
		}
		super.onDestroy();
	}
}
