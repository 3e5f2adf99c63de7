/*
 * Holds one record's icon, name, amount, balance, time and photo as plain fields.
 */
package com.seltanix.hbhunter.model;

import android.graphics.Bitmap;

public class HongbaoRecord {
	public Bitmap icon;
	public String name;    
	public String amount;
	public String balance;
	public String time;
	public String photo;
}
