package com.seltanix.hbhunter.model;

/**
 * User profile as users/profile.json gives it; every field is "" when absent.
 */
public class ProfileInfo {
	public String id;
	public String username;
	public String name;
	public String qq;
	public String gender;
	public String dob;
	public String phone;
	public String occupation;
	public String promoCode;
	public String balance;
	public String totalEarn;
}
