package com.seltanix.hbhunter.a;

import java.util.ArrayList;

/**
 * The sign-in tasks due on one day (date as yyyyMMdd); apps holds a.AppInfo entries.
 */
public class SignGroup {
	public String date = "";
	public ArrayList apps = new ArrayList();
}
