/*
 * Fetches the ad list as JSON on a worker thread and reports through owner.handler: the parsed
 * list on success, otherwise the error text, which is also kept in owner.errorMessage.
 */
package com.belrovex;

import android.content.Context;
import android.os.Message;

class AdListLoader implements Runnable {
    final PageCache owner;
    final Context context;
    
	AdListLoader(PageCache p, Context c) {
		owner = p;
		context = c;
	}

	/**
	 * 请求 JSON 格式的广告列表, 结果通过 handler 回传 (6 成功, 5 失败)
	 */
	public void run() {
		owner.prepare(context);
		try {
			// Spaces become %20 after the query is built, e.g. "name=a b" is sent as "name=a%20b";
			// other characters go out as built.
			String url = owner.buildAdListUrl(context) + "&output=JSON";
			url = url.replaceAll(" ", "%20");
			String json = owner.httpHelper.request(ApiConfig.getServerUrl(),
					url);
			Message msg = owner.handler.obtainMessage();
			if (json == null || json.trim().equals("")) {
				owner.errorMessage = json;
				msg.what = 5;
				msg.obj = owner.errorMessage;
				owner.handler.sendMessage(msg);
			} else {
				msg.what = 6;
				msg.obj = PageCache.parseAdList(context, json);
				owner.handler.sendMessage(msg);
			}
		} catch (final Exception e) {
			Message msg = owner.handler.obtainMessage();
			owner.errorMessage = e.getMessage();
			msg.what = 5;
			msg.obj = owner.errorMessage;
			owner.handler.sendMessage(msg);
		}
	}
}
