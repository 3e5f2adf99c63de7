package com.seltanix.hbhunter.model;

/**
 * Registered user as the login and registration replies give it.
 */
public class UserProfile {
	public String id;
	public String photo;
	public String imei;
	public String balance;
	public String name;
	public String qq;
	public String occupation;
	public String promoCode;
	public String token;
	public String banners;
	public String configs;
	public String shareUrl;
}
