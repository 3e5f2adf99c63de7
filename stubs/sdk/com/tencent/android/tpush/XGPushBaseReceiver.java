// Stand-in for the XG push SDK's XGPushBaseReceiver (the SDK can't be had): the broadcast receiver the app
// extends (receiver/MessageReceiver). onReceive turns a PUSH_MESSAGE broadcast with extras "title",
// "content" and "custom_content" into onTextMessage, and a FEEDBACK broadcast with extras "action_type"
// (long: 0 clicked, 2 cleared) and "custom_content" into onNotifactionClickedResult; other broadcasts are
// ignored.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** Broadcast action carrying a pass-through text message. */
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    /** Broadcast action carrying what the user did with a shown notification. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_FEEDBACK.equals(intent.getAction())) {
            onNotifactionClickedResult(context, new XGPushClickedResult(
                    intent.getLongExtra("action_type", 0L), intent.getStringExtra("custom_content")));
            return;
        }
        if (intent == null || !ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            return;
        }
        XGPushTextMessage message = new XGPushTextMessage(
                intent.getStringExtra("title"),
                intent.getStringExtra("content"),
                intent.getStringExtra("custom_content"));
        onTextMessage(context, message);
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);
}
