/*
 * Holds a DownloadManager supplied by the caller and exposes a fixed content URI of the downloads
 * provider as a constant.
 */
package com.seltanix.hbhunter.util;

import android.app.DownloadManager;
import android.net.Uri;

import java.lang.reflect.Method;

public class DownloadHelper {

	public static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

	private DownloadManager downloadManager;

	private static boolean useReflection = false;
	private static boolean reflectionFailed = false;
	private static Method compatQueryMethod = null;
	private static Method compatRemoveMethod = null;

	public DownloadHelper(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

}
