/*
 * Unpacks messages that PageCache workers such as AdListLoader post and calls the listener
 * matching msg.what, on the thread whose looper was current when this handler was built.
 */
package com.belrovex;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 将广告列表和积分结果分发给 PageCache 中对应的监听器.
 */
class MessageHandler extends Handler {
	final PageCache owner;
	
	MessageHandler(PageCache op) {
		owner = op;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each code fixes the type of msg.obj: 6 and 1 carry a List, 5, 0 and 4 a String, 3 a
		// PointsResult; any other type throws ClassCastException here, and unknown codes are
		// dropped.
		switch (msg.what) {
		case 6:
			List adInfoParases4 = (List) msg.obj;
			owner.jsonAdListListener.getAdListSucceeded(adInfoParases4);
			break;
		case 5:
			String errorMessage = (String) msg.obj;
			owner.jsonAdListListener.getAdListFailed(errorMessage);
			break;
		case 1:
			List adInfoParases3 = (List) msg.obj;
			owner.adListListener.getAdListSucceeded(adInfoParases3);
			break;
		case 0:
			String errorMessage3 = (String) msg.obj;
			owner.adListListener.getAdListFailed(errorMessage3);
			break;
		case 3:
			PointsResult resultpoints = (PointsResult) msg.obj;
			owner.addPointsListener.addPointsSucceeded(resultpoints.getOrderNumber(), resultpoints.getPoints(), resultpoints.getAmount());
			break;
		case 4:
			String errorMessage2 = (String) msg.obj;
			owner.addPointsListener.addPointsFailed(errorMessage2);
			break;
		default:
			break;
		}
	}
}
