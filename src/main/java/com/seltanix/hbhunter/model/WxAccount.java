/*
 * Plain holder for an account's icon, name, id, description, logo URL and price.
 */
package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

public class WxAccount {
	
	public Bitmap icon;
	public String name;    
	public String wechatId;
	public String description;
	public String logoUrl;
	public String price;

}
