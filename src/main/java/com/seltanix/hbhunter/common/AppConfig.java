package com.seltanix.hbhunter.common;

import android.graphics.Bitmap;

import com.seltanix.hbhunter.dao.AppInfo2;
import com.seltanix.hbhunter.model.Amount;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.IconItem;
import com.seltanix.hbhunter.model.RuntimeFlags;
import com.seltanix.hbhunter.model.Settings;
import com.seltanix.hbhunter.model.UserInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state and constants shared by the screens, tasks and receivers.
 */
public class AppConfig {
	/** Base address of the app's backend; every request path is appended to it. */
	public static String serverUrl = "https://api.example/api_v2/";
	/** Base address of WeChat's OAuth API (sns/...), and the WeChat user-info service of WXLogin. */
	public static String wxApiUrl = "https://api.weixin.qq.com/";
	public static String wxInfoServiceUrl = "https://eye.qq.com/EyePlanServer/WxInfoService";

	// Credentials of the outside services.
	public static final String wxAppId = "YOUR_WX_APP_ID";
	public static final String wxAppSecret = "YOUR_WX_APP_SECRET";
	public static final String qqAppId = "YOUR_QQ_APP_ID";
	public static final String wxMchKey = "YOUR_DIANLE_APP_KEY";

	// Preference file and key names.
	public static final String wxUserInfoKey = "wxUserInfo";
	public static final String nicknameKey = "nickname";
	public static final String wxHeadUrlKey = "headUrl";

	// HTTP results.
	public static final String errorCodeKey = "Error";
	public static final String badRequestCode = "BadRequest";
	public static final int httpOk = 200;
	public static final int httpBadRequest = 400;

	/** QR code image of the invite link, under /hbhunter/ on external storage. */
	public static final String qrCodeFileName = "qrcode.png";

	// User: token, IMEI, nickname, head image URL, share URL, invite code.
	public static String addressText = "";
	public static String emailText = "";
	public static String cityName = "";
	public static String provinceName = "";
	public static String phoneText = "";
	public static String remarkText = "";

	// Balance, today's and total earnings.
	public static String totalAmount = "0.00";
	public static String todayAmount = "0.00";
	public static String balanceAmount = "0.00";

	// Server time as yyyyMMddHHmmss, next round label, countdown and share countdown HTML.
	public static String userOpenId = "";
	public static String userAvatarUrl = "";
	public static String userToken = "";
	public static String userPhone = "";
	public static boolean isLoggedIn = false;
	public static boolean isQqBound = false;
	public static com.seltanix.hbhunter.model.AppConfig bankService;
	public static Settings loanService;
	public static RuntimeFlags cardService;
	public static long lastSyncTime = 0;

	// Points to yuan: points * minBalance / scaleFactor.
	public static double scaleFactor = 100;
	public static double minBalance = 1;
	public static double offsetValue = 1;
	public static double rateMultiplier = 1;
	public static double defaultRatio = 0;
	public static double initialRatio = 0;

	// Server switches: big-price tasks, maintenance, market version.
	public static boolean isDebug = false;
	public static boolean isTestMode = false;
	public static boolean isWxInstalled = false;

	// Version string, install channel, update link.
	public static String wxUserId = "";
	public static String wxLoginCode = "";
	public static String downlinkUrlKey = "";

	public static ArrayList<IconItem> favoriteList = new ArrayList<IconItem>();

	public static boolean isFirstLaunch = true;
	public static boolean isUpgradeRequired = false;
	public static boolean isExiting = false;
	public static boolean isShareEnabled = false;
	public static boolean isSoundOn = false;
	public static boolean isVibrateOn = false;
	public static boolean isAutoLogin = false;
	public static boolean isHongbaoEnabled = false;
	public static boolean isNotificationOn = false;
	public static boolean isNetworkAvailable = false;
	public static boolean isUpdateChecking = false;
	public static boolean isBindingPending = false;
	public static boolean isWxBound = false;

	public static Bitmap qrCodeBitmap;
	public static Amount userService = new Amount();
	public static UserInfo2 requestClient = null;
	public static ArrayList bankList = new ArrayList();
	public static ArrayList loanList = new ArrayList();
	public static List<AppTaskInfo> hongbaoList = new ArrayList<AppTaskInfo>();
	public static String[] loanCompanyNames = new String[0];

	// Task screens.
	public static int taskListState = -1;
	public static final String taskInfoExtraKey = "TASK_INFO";
	public static String removedTaskId = "";
	public static int rewardCoins = 0;
	public static boolean adFree = false;
	public static double baiduAdRatio = 0;
	public static double guangdianAdRatio = 0;
	public static AppInfo2 currentBringAliveApp;
	public static AppInfo2 currentTask = new AppInfo2();
	public static ArrayList signApps = new ArrayList();
	public static ArrayList todayApps = new ArrayList();
}
