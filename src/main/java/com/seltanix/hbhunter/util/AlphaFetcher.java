/*
 * Fetches a numeric factor from the server's getAlpha endpoint using the stored token, returning
 * its "data" field, or 0 when the reply is not a JSON object with a number there.
 */
package com.seltanix.hbhunter.util;

import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.common.AppConfig;

public class AlphaFetcher {

	public static double fetchAlpha() {

		double alpha = 0;

		String result = HttpUtil
				.httpGetWithToken(AppConfig.serverUrl + "users/getAlpha.json", AppConfig.token);

		try {
			JSONObject object = new JSONObject(result);

			alpha = object.getDouble("data");

		} catch (JSONException e) {
		}

		return alpha;
	}

}
