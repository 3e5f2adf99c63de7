package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

/**
 * Plain holder with public fields; nothing here checks or copies them.
 */
public class ShareItem {
	
	public Bitmap icon;
	public String title;    
	public String description;
	public String url;
	public String buttonText;
	public String extra;

}
