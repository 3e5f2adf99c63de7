/*
 * Runs the hongbao grab on a background thread and reports back through the activity's handler. It
 * posts to users/hongbao.json, and a reply containing "amount" counts as success. On success it
 * parses the records, refreshes the server time and round schedule, sets alarms, downloads each
 * record's photo and sends message 0. Any other reply sends message 1, and an exception reaching
 * the outer catch sends neither.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.seltanix.hbhunter.model.HongbaoRecord;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.util.AlarmScheduler;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.RedPacketParser;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;
import com.seltanix.hbhunter.common.AppConfig;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

class HongbaoRequestTask implements Runnable {

	final ChaiHbActivity activity;

	HongbaoRequestTask(ChaiHbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FileLogger.log("Marlow", "A:begin to request api:hongbao...");
		try {
			String url = AppConfig.serverUrl + "users/hongbao.json";
			String urlContent = HttpUtil.postWithToken(url,
					AppConfig.token);
			// This is a substring match on the raw response text, not a parsed field.
			if (urlContent.contains("amount")) {
				AppConfig.hongbaoRecords = RedPacketParser
						.parseRedPacketUsers(urlContent);

				// The first entry's amount and balance fields supply the shown reward and the
				// total.
				if (AppConfig.hongbaoRecords.size() > 0) {
					activity.rewardText = ((HongbaoRecord) AppConfig.hongbaoRecords
							.get(0)).amount;
					AppConfig.balance = ((HongbaoRecord) AppConfig.hongbaoRecords
							.get(0)).balance;

					Log.v("Marlow", "HbResult amount:" + activity.rewardText);
					Log.v("Marlow", "HbResult balance:"
							+ AppConfig.balance);
				}

				activity.resetSignState();

				String url1 = AppConfig.serverUrl + "users/server_time.json";
				String urlContent1 = HttpUtil.httpGetWithToken(url1,
						AppConfig.token);
				Log.v("Marlow",
						"hb had been rob, refresh  server time urlContent:"
								+ urlContent1);

				FileLogger
						.log("Marlow",
								"hb had been got, refresh  server time urlContent:"
										+ urlContent1);

				// JSONObject and getString throw JSONException on bad text or a missing key, which
				// jumps to the outer catch.
				JSONObject jsonObject = new JSONObject(urlContent1);

				HbSchedule.serverTime = jsonObject.getString("server_time");
				HbSchedule.hongbaoTime = jsonObject.getString("hongbao_time");
				HbSchedule.blackoutMinutes = jsonObject.getString("blackout_minutes");

				// Boolean.valueOf gives true only for the text true, ignoring case; anything else
				// gives false.
				HbSchedule.canShare = Boolean.valueOf(jsonObject
						.getString("can_share"));

				HbSchedule.shareTime = jsonObject.getString("share_time");

				AppConfig.serverTime = TimeUtils
						.formatTimestamp(HbSchedule.serverTime, "yyyyMMddHHmmss");

				FileLogger.log("Marlow",
						"QHB:GerneralConst.mLocalUnixTime:"
								+ AppConfig.serverTime);

				String lastHbTime = TimeUtils.formatTimestamp(HbSchedule.hongbaoTime,
						"yyyyMMddHHmmss");

				HbRound.isOpen = false;
				try {
					// blackout_minutes may be fractional: 1.5 becomes 90 seconds, and the cast
					// drops fractions, so 0.01 gives 0.
					int blackOut = (int) (Double.valueOf(HbSchedule.blackoutMinutes) * 60);
					String nextHbOverTime = TimeUtils.addSecondsToTime(
							lastHbTime, blackOut);
					FileLogger.log("Marlow", "QHB:nextHbOverTime:"
							+ nextHbOverTime);

					AlarmScheduler.scheduleAlarm(activity.context, lastHbTime);
					AlarmScheduler.scheduleQhbOverAlarm(activity.context,
							nextHbOverTime);
				} catch (NumberFormatException e) {
					// A non-numeric blackout value skips both alarms, but the rest of the success
					// path still runs.
					FileLogger.log("Marlow", "QHB:nNumberFormatException...");
					e.printStackTrace();
				}

				FileLogger.log("Marlow", "QHB:begin to download image...");
				// Picasso's get loads each photo synchronously, so this must stay off the UI
				// thread. A failed download leaves that record's icon unchanged and the loop
				// continues.
				for (int i = 0; i < AppConfig.hongbaoRecords
						.size(); i++)
					try {
						Bitmap image1 = Picasso
								.with(activity.context)
								.load(((HongbaoRecord) AppConfig.hongbaoRecords
										.get(i)).photo).get();
						((HongbaoRecord) AppConfig.hongbaoRecords.get(i)).icon = image1;
					} catch (Exception e) {
						FileLogger.log("Marlow",
								"download image exception...");
						e.printStackTrace();
					}

				FileLogger.log("Marlow", "QHB:send to handler...");

				// Set only on the success path; message 1 leaves it untouched.
				AppConfig.isHongbaoGrabbed = true;
				activity.handler.sendEmptyMessage(0);
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
