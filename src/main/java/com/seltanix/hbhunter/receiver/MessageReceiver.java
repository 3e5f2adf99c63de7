/*
 * Receives push SDK callbacks. A pass-through message can open the reward activity with the
 * message content. Notification, tag, registration and unregistration callbacks build status text,
 * write most of it to the debug log and pass it to logStatus.
 */
package com.seltanix.hbhunter.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.util.FileLogger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	private Intent updateIntent = new Intent(
			"com.qq.xgdemo.activity.UPDATE_LISTVIEW");

	private void logStatus(Context context, String s) {
	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// The split runs on the message's toString(); the page gets the whole content.
		String text = "收到消息:" + message.toString();
		FileLogger.log("Orlan", "奖励收到:\n"+text);
		// The prefix contains no comma, so the number of parts depends only on how the message's
		// toString output is formatted.
		String[] splitString = text.split(",");
		// Example: a text of "a,b" splits into two parts and opens the page; a text with no comma
		// gives one part, and nothing opens.
		if (splitString.length >= 2) {
			FileLogger.log("Orlan", "准备跳转奖励页面");
			FileLogger.log("Orlan", "奖励页面内容为:"+message.getContent());
			// The raw message content is passed under the extra key TEXT_BODY.
			ActivityLauncher.startActivityWithExtra(context,
					"com.seltanix.hbhunter.activity.RewardActivityWxPromote",
					"TEXT_BODY", message.getContent());
			FileLogger.log("Orlan", "跳转奖励页面完成");
		}
	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {

		// Returns at once on null arguments so that nothing below dereferences them.
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action types other than 0 and 2 leave text empty, so the debug log further down prints
		// an empty message.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}

		// The toast is shown on every call that gets past the null check, including when the
		// notification was cleared.
		Toast.makeText(context, "广播接收到通知被点击:" + message.toString(),
				Toast.LENGTH_LONG).show();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Custom content is optional; when it is null or empty, the JSON parsing is skipped.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// isNull is true both when the key is absent and when its value is JSON null, so
				// only a real value is read.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				// Malformed JSON is only printed; the method still goes on to log the text.
				e.printStackTrace();
			}
		}
		Log.d("TPushReceiver", text);
		logStatus(context, text);
	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		String text = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString();
		logStatus(context, text);
	}

	// 反注册
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// Zero means success; any other code is added to the end of the failure text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);
		logStatus(context, text);
	}

	// tag增删查改
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			// The tag name is wrapped in literal quotes, so a tag named vip appears as "vip"
			// before the result text.
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		logStatus(context, text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		logStatus(context, text);

	}

	// 注册
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			message.getToken();
			// 在这里拿token
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		logStatus(context, text);
	}

}
