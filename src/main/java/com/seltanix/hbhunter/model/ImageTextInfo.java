package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

/**
 * Plain holder; every field, including icon, stays null until assigned.
 */
public class ImageTextInfo {
	public Bitmap icon;
	public String title;    
	public String description;
	public String url;
	public String buttonText;
	public String extra;
}
