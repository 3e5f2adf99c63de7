/*
 * Holds a context, the new version's download link and its name. showUpdateDialog shows a
 * two-button dialog whose positive button stores the link in AppConfig.updateUrl and then starts
 * NotificationUpdateActivity. The negative button has no listener, so it only closes the dialog.
 */
package com.seltanix.hbhunter.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to download the newer version now; "now" opens the update download screen.
 */
public class UpdateManager {
	private final Context context;
	private final String downloadLink;
	private final String newVersionName;

	public UpdateManager(Context context, String downloadLink, String newVersionName) {
		this.context = context;
		this.downloadLink = downloadLink;
		this.newVersionName = newVersionName;
	}

	public void showUpdateDialog() {
		new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
				.setMessage("检测到新版本" + newVersionName + "，立即更新吗")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stored before the start so the update screen can find the link when it
						// opens; ActivityLauncher adds FLAG_ACTIVITY_NEW_TASK, so a non-activity
						// context also works.
						AppConfig.updateUrl = downloadLink;
						ActivityLauncher.startActivityNewTask(context,
								"com.seltanix.hbhunter.activity.NotificationUpdateActivity");
					}
				})
				.setNegativeButton("稍候更新", null)
				.show();
	}
}
