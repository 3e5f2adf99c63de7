/*
 * Reads this app's version name, version code and manifest meta-data through PackageManager, and
 * decides whether an offered version is newer. When the package or key cannot be read, the lookups
 * fall back to "" or 0, so callers get a value rather than an exception.
 */
package com.seltanix.hbhunter.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

public class AppVersion {

	// get version name
	public String getVersionName(Activity activity) {
		// get package name
		String pkName = activity.getPackageName();
		String curVerName = "";
		// get version name
		try {
			PackageManager pManager = activity.getPackageManager();
			PackageInfo pInfo = pManager.getPackageInfo(pkName, 0);
			curVerName = pInfo.versionName;
			Log.v("Orlan", "curVerName" + curVerName);
		} catch (NameNotFoundException e) {
		}
		return curVerName;
	}
	
	// get version code
	public int getVersionCode(Activity activity) {
		int verCode = 0;
		
		try {
			PackageManager pManager = activity.getPackageManager();
			PackageInfo pInfo = pManager.getPackageInfo(activity.getPackageName(), 0);
			verCode = pInfo.versionCode;
			Log.v("Orlan", "verCode:" + verCode);
		} catch (NameNotFoundException e) {
		}
		return verCode;
	}
	
	/**
	 * Returns true when the installed code is lower. On equal codes it compares only the first two
	 * dot-separated numbers of the names, so "1.2.9" against "1.3" gives true, while "1.2" against
	 * "1.2.5" gives false.
	 */
	public boolean isOlderVersion(int verCode,int newVerCode,String verName,String newVername)
	{
		
		boolean needUpdate = false;
		if (verCode < newVerCode) {
			needUpdate = true;
		} else if (verCode == newVerCode) {
			
			final String [] vername1 = verName.split("\\.");
			final String [] vername2 = newVername.split("\\.");
			int para1 = 0,para2 = 0, para3 = 0, para4 = 0;
			
			// A name with fewer than two parts counts as 0.0, and a non-numeric part makes
			// Integer.valueOf throw NumberFormatException out of this method.
			if (vername1.length >= 2) {
				para1 = Integer.valueOf(vername1[0]);
				para2 = Integer.valueOf(vername1[1]);
			}
			if (vername2.length >= 2) {
				para3 = Integer.valueOf(vername2[0]);
				para4 = Integer.valueOf(vername2[1]);
			}
			if (para1 < para3) {
				needUpdate = true;
			}else if (para1 == para3) {
				if (para2 < para4) {
					needUpdate = true;
				}
			}
		}
		return needUpdate;
	}
	
	public String getMetaData(Context context,String key) {
		String value = "";
		try {
			PackageManager packageManager = context.getPackageManager();

			ApplicationInfo applicationInfo;
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			// An app without meta-data has a null metaData bundle; the exception that follows is
			// swallowed below and "" is returned.
			Object objVale = applicationInfo.metaData.get(key);
			if (objVale != null) {
				value = objVale.toString();
			}

		} catch (Exception e) {
		}
		Log.v("Orlan", "channelName:" + value);
		return value;
	}
}
