package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

/**
 * Plain holder with public fields; nothing here checks or copies them.
 */
public class IconItem {

	public String name;
	public Bitmap  icon;
	public String summary;
}
