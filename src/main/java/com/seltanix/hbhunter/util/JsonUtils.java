/*
 * Reads a string from a JSONObject, returning an empty string when the key is missing or holds
 * JSON null.
 */
package com.seltanix.hbhunter.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getStringOrEmpty(JSONObject jsonObject, String key) throws JSONException {
        return !jsonObject.isNull(key) ? jsonObject.getString(key) : "";
    }

}
