package com.seltanix.hbhunter.common;

import android.content.Context;

/**
 * Reads and writes single string values in a named preferences file.
 */
public class PreferenceHelper {

	public void putString(Context context, String file, String key, String value, int mode) {
		context.getSharedPreferences(file, mode).edit().putString(key, value).commit();
	}

	/**
	 * Returns null when the key has never been written.
	 */
	public String getString(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}
}
