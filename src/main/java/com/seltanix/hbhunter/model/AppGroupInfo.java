/*
 * One list group built by buildGroups, with its key, name, title, formatted total and tasks.
 */
package com.seltanix.hbhunter.model;

import java.util.ArrayList;

public class AppGroupInfo {
	public String title;
	public String groupKey;
	public String groupName;
	public String totalText;
	public ArrayList items;
}
