/*
 * Holds a banner's thumbnail, icon and link; AppConfig keeps a list of these.
 */
package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

public class Banner {

	public String thumbnail;
	public Bitmap  icon;
	public String url;
}
