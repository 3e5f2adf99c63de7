/*
 * Holds the result of an update check. parse() reads need_update and the nested new_version object
 * through JsonUtils.getStringOrEmpty, and the getters read the stored values back, so they give ""
 * or false until parse() has run.
 */
package com.seltanix.hbhunter.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UpdateInfo class. Parse and store the update info from the server.
 *
 */
public class UpdateInfo {
	private boolean updateRequired = false;

	private String needUpdateFlag = "";
	private String downloadLink = "";
	private String latestVersion = "";

	public void parse(String result) throws JSONException {
		JSONObject info = new JSONObject(result);
		this.needUpdateFlag = JsonUtils.getStringOrEmpty(info, "need_update");
		String versionInfoString = JsonUtils.getStringOrEmpty(info, "new_version");
		// Without a new_version value, the link and version keep their earlier values, which are
		// "" on a fresh object.
		if (!"".equals(versionInfoString)) {
			JSONObject versionInfoObject = new JSONObject(versionInfoString);
			this.downloadLink = JsonUtils.getStringOrEmpty(versionInfoObject, "download_link");
			this.latestVersion = JsonUtils.getStringOrEmpty(versionInfoObject, "version");
		}
	}

	public boolean isUpdateRequired() {
		// Only the exact text "true" counts, and once set the flag stays true even if a later
		// parse() brings another value.
		if ("true".equals(this.needUpdateFlag)) {
			this.updateRequired = true;
		}
		return updateRequired;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public String getLatestVersion() {
		return latestVersion;
	}


}
