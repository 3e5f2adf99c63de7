package com.seltanix.hbhunter.common;

import android.graphics.Bitmap;

import com.seltanix.hbhunter.dao.ServerTask;
import com.seltanix.hbhunter.model.Amount;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.Banner;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.model.HbSchedule;
import com.seltanix.hbhunter.model.ProfileInfo;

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
	public static final String dianleAppKey = "YOUR_DIANLE_APP_KEY";

	// Preference file and key names.
	public static final String wxUserInfoKey = "wxUserInfo";
	public static final String nicknameKey = "nickname";
	public static final String wxHeadUrlKey = "headUrl";

	// HTTP results.
	public static final String errorPrefix = "Error";
	public static final String badRequestPrefix = "BadRequest";
	public static final int httpOk = 200;
	public static final int httpBadRequest = 400;

	/** QR code image of the invite link, under /hbhunter/ on external storage. */
	public static final String qrCodeFileName = "qrcode.png";

	// User: token, IMEI, nickname, head image URL, share URL, invite code.
	public static String token = "";
	public static String imei = "";
	public static String nickname = "";
	public static String headImageUrl = "";
	public static String shareUrl = "";
	public static String promoCode = "";

	// Balance, today's and total earnings.
	public static String balance = "0.00";
	public static String todayEarn = "0.00";
	public static String totalEarn = "0.00";

	// Server time as yyyyMMddHHmmss, next round label, countdown and share countdown HTML.
	public static String serverTime = "";
	public static String nextRoundText = "";
	public static String countdownHtml = "";
	public static String shareCountdownHtml = "";
	public static boolean isNextRoundTomorrow = false;
	public static boolean isRoundEnded = false;
	public static HbSchedule hbSchedule;
	public static HbRound hbRound;
	public static ShareRound shareRound;
	public static long lastSyncTime = 0;

	// Points to yuan: points * alpha / ratio.
	public static double ratio = 100;
	public static double alpha = 1;
	public static double bigAlpha = 1;
	public static double signAlpha = 1;
	public static double bigPriceAmount = 0;
	public static double bigPriceMaxAmount = 0;

	// Server switches: big-price tasks, maintenance, market version.
	public static boolean isBigPriceOn = false;
	public static boolean isMaintenance = false;
	public static boolean isMarketVersion = false;

	// Version string, install channel, update link.
	public static String versionFull = "";
	public static String channel = "";
	public static String updateUrl = "";

	public static ArrayList<Banner> bannerList = new ArrayList<Banner>();

	public static boolean isFirstLaunch = true;
	public static boolean isSplashClosing = false;
	public static boolean isUpdateNoticeShown = false;
	public static boolean isWxLoginPending = false;
	public static boolean isHongbaoSharing = false;
	public static boolean isVibrateOn = false;
	public static boolean isAutoLogin = false;
	public static boolean isNewbieHongbao = false;
	public static boolean isHongbaoGrabbed = false;
	public static boolean isRoundAlarmStarted = false;
	public static boolean isRoundAlarmEnded = false;
	public static boolean isShareTime = false;
	public static boolean isChaiStarted = false;

	public static Bitmap wxAccountLogo;
	public static Amount inviteQuota = new Amount();
	public static ProfileInfo profile = null;
	public static ArrayList withdrawRecords = new ArrayList();
	public static ArrayList hongbaoRecords = new ArrayList();
	public static List<AppTaskInfo> installingTasks = new ArrayList<AppTaskInfo>();
	public static String[] loanCompanyNames = new String[0];

	// Task screens.
	public static int taskListState = -1;
	public static final String taskInfoExtraKey = "TASK_INFO";
	public static String removedTaskId = "";
	public static int rewardCoins = 0;
	public static boolean adFree = false;
	public static double baiduAdRatio = 0;
	public static double guangdianAdRatio = 0;
	public static ServerTask currentBringAliveApp;
	public static ServerTask currentTask = new ServerTask();
	public static ArrayList signApps = new ArrayList();
	public static ArrayList todayApps = new ArrayList();
}
