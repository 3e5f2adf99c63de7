package com.seltanix.hbhunter.common;

/**
 * The WeChat user of the WXLogin screen, and the preference keys it is stored under (the file and the
 * nickname and head image keys are those of AppConfig).
 */
public class Constants {
	public static final String wxUserInfoKey = AppConfig.wxUserInfoKey;
	public static final String nicknameKey = AppConfig.nicknameKey;
	public static final String wxHeadUrlKey = AppConfig.wxHeadUrlKey;
	public static final String wxUserIdKey = "unionid";
	public static final String wxLoginFromMyProfileKey = "fromMyProfile";
	public static final String trueValue = "true";
	public static final String falseValue = "false";

	// Nickname, openid, unionid and head image URL of the WeChat user.
	public static String wxNickname = "";
	public static String wxOpenId = "";
	public static String wxUnionId = "";
	public static String wxHeadUrl = "";
}
