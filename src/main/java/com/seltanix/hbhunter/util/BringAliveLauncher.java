package com.seltanix.hbhunter.util;

import android.content.Context;
import android.content.Intent;

import com.seltanix.hbhunter.common.AppConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app of the current keep-alive task and reports the opening to the server; the coins
 * the server grants are left in AppConfig for the task screen to show when the user comes back.
 */
public class BringAliveLauncher {

	public static void launch(Context context, final String taskId) {
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(AppConfig.currentBringAliveApp.packageName);
		// An app without a launcher entry cannot be opened, so the task is not reported.
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map params = new HashMap();
				params.put("task_id", taskId);
				String result = HttpUtil.postFormWithHeaderToken(
						AppConfig.serverUrl + "tasks/bring_alive_reward.json", AppConfig.token, params);
				try {
					int coins = new JSONObject(result).getInt("coins");
					AppConfig.rewardCoins = coins;
					AppConfig.removedTaskId = taskId;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
