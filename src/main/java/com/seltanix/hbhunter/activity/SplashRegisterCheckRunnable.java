/*
 * Checks whether this device's IMEI is registered; if it is, the reply's profile, configs,
 * balances and red-packet schedule are copied into static state, and message 2 is then sent to the
 * splash handler. A reply without a top-level user key opens LoginActivity and finishes the splash
 * screen directly from this code. An exception that reaches the outer catch sends message 3, so
 * the handler shows the maintenance dialog; this includes a failed request or an unparseable
 * reply. The inner blocks for balances, times and periods each stop at their first failure, but
 * the flow still continues.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.util.AmountFormat;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.util.ConfigLoader;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.util.UserDataParser;
import com.seltanix.hbhunter.model.HbSchedule;

//五、检查是否注册，未注册时跳转登陆页面
class SplashRegisterCheckRunnable implements Runnable {

	@Override
	public void run() {
		// Baseline for the PERF logs. Each one prints the elapsed milliseconds for one stage, and
		// registertime minus regStart gives the total for this runnable.
		long regStart = System.currentTimeMillis();
		try {
			//获取当前IMEI的注册页面
			Map<String, String> params = new HashMap<String, String>();
			params.put("imei", AppConfig.imei);
			String result = HttpUtil.postForm(AppConfig.serverUrl + "users/isRegistered.json",
					params);
			// 读取返回结果的string
			Log.v("Bruno", "isRgisterd urlContent:"
					+ result);
			FileLogger.log("Bruno", "Splash:访问是否注册API结果:\n" + result);
			long isregapitime = System.currentTimeMillis(); 
			Log.v("PERF","getIfRegisterRunable():request api isRegistered "+(isregapitime-regStart));  
			//判断是否注册
			if(result.contains("user")){
				//解析配置信息
				boolean isSuccess = false;
				String keyString = "";
				//判断data数据的的类型
				JSONObject jsonObject = new JSONObject(result);
				// Concatenates every top-level key name; for example, keys code and user give a
				// string such as "codeuser". That string contains "user", so isSuccess becomes
				// true.
				for (@SuppressWarnings("unchecked")
				Iterator<String> localIterator = jsonObject.keys();
				 localIterator.hasNext();keyString = keyString + localIterator.next());
				if(keyString.contains("user")){
					isSuccess = true;
				}
				
				if (isSuccess) {
					//解析用户信息
					com.seltanix.hbhunter.model.UserProfile user = UserDataParser.parseUserWithBanners(result);
					//解析用户信息
					AppConfig.nickname = user.name;
					AppConfig.headImageUrl = user.photo;
					//同步服务器的用户金额
					AppConfig.balance = user.balance;
					AppConfig.imei = user.imei;
					//　操作偏好设置
					AppConfig.token = user.token;
					// Stores the token in private mode, using the name "common" for both the file
					// and the key.
					PreferenceHelper pref = new PreferenceHelper();
					pref.putString(activity.context,
							"common", "common",
							AppConfig.token, Context.MODE_PRIVATE);
					AppConfig.shareUrl = user.shareUrl;
					AppConfig.promoCode = user.promoCode;
					Log.v("Bruno", "profile name:" + user.name);
					Log.v("Bruno", "profile IMEI:" + user.imei);
					long parserbandtime = System.currentTimeMillis(); 
					Log.v("PERF","getIfRegisterRunable():parser api isRegistered --bannerlist "+(parserbandtime-isregapitime));  
						
					//存储配置文件
					FileLogger.log("Bruno", "Splash:解析服务器config信息...");
					// Reads the configs list of the parsed user. Anything this throws reaches the
					// outer catch and sends message 3 instead of 2.
					ConfigLoader.parseConfigs(activity.context, user.configs);
					long parserconftime = System.currentTimeMillis(); 
					Log.v("PERF","getIfRegisterRunable():parser api isRegistered --config"+(parserconftime-parserbandtime));  
						
					//解析用户余额信息
					try {
					    // Re-reads balance, earn_today and total_earn from the top level of the
					    // reply, and the formatted balance replaces the value copied from user
					    // above. A missing key throws JSONException, which stops the block with
					    // the earlier fields already set. A non-numeric string throws
					    // NumberFormatException, which only the outer catch handles, so message 3
					    // is sent.
					    JSONObject mdataJson = new JSONObject(result);
					    DecimalFormat mdecimalFormat = AmountFormat.twoDecimals();
					    //将本地的余额显示内存中的转换后的（四舍五入）
					    AppConfig.balance = mdecimalFormat.format(Double.valueOf(mdataJson.getString("balance")));
					    AppConfig.todayEarn = mdecimalFormat.format(Double.valueOf(mdataJson.getString("earn_today")));
					    AppConfig.totalEarn = mdecimalFormat.format(Double.valueOf(mdataJson.getString("total_earn")));
					    Log.v("Bruno", "GerneralConst.mBalance:"+AppConfig.balance);
					    Log.v("Bruno", "GerneralConst.mTodayEarn:"+AppConfig.todayEarn);
					    Log.v("Bruno", "GerneralConst.mTotalEarn:"+AppConfig.totalEarn);
					} catch (JSONException e) {
					}
					long parserbandbalancetime = System.currentTimeMillis(); 
					Log.v("PERF","getIfRegisterRunable():parser api isRegistered --getBalance "+(parserbandbalancetime-parserconftime));  
					//解析红包时间
					FileLogger.log("Bruno", "Splash:解析服务器时间:");
					try {
					    // Copies the schedule strings into HbSchedule. Boolean.valueOf makes
					    // can_share true only for the text "true", ignoring case. A JSONException
					    // leaves the remaining fields untouched; any other exception is printed,
					    // and the flow continues either way.
					    JSONObject mdataJson = new JSONObject(result);
					    HbSchedule.serverTime = mdataJson.getString("server_time");//当前时间
					    HbSchedule.hongbaoTime = mdataJson.getString("hongbao_time");//红包时间
					    HbSchedule.blackoutMinutes = mdataJson.getString("blackout_minutes");//屏蔽时间（分钟）
					    HbSchedule.canShare = Boolean.valueOf(mdataJson.getString("can_share"));//是否可以分享标记
					    HbSchedule.shareTime = mdataJson.getString("share_time");//本次分享红包距离上次分享的分钟数
					    long parserconserver_time = System.currentTimeMillis(); 
					    Log.v("PERF","getIfRegisterRunable():parser api isRegistered--server_time: "+(parserconserver_time-parserbandbalancetime));  
						//时间显示形式转换 
						//当前系统时间，存放在GerneralConst.mLocalUnixTime中
						AppConfig.serverTime = TimeUtils.formatTimestamp( HbSchedule.serverTime, "yyyyMMddHHmmss");
						FileLogger.log("Bruno", "Splash:解析服务器时间GerneralConst.mLocalUnixTime:" + AppConfig.serverTime);
						//转换红包时间，结果不保存
						TimeUtils.formatTimestamp(HbSchedule.hongbaoTime, "yyyyMMddHHmmss");
						Log.v("PERF","getIfRegisterRunable():calculate nextHbTime by server_time: "+(System.currentTimeMillis()-parserconserver_time));  
					    Log.v("Bruno", "Refresh ServerTime:"+AppConfig.serverTime);
				      } catch (JSONException e) {
				    	  
				      } catch (Exception e) {
						e.printStackTrace();
					}
					long parconsedhbtime = System.currentTimeMillis(); 
					// Both evaluations use the server's time rather than the device clock. If the
					// time block above failed before setting it, the previous AppConfig.serverTime
					// is used.
					try {
						//判断是否上班
						AppConfig.hbRound = TimeUtils.evaluateCurrentPeriod(AppConfig.hbSchedule,
								AppConfig.serverTime);
						//下次上班时间
						AppConfig.shareRound = TimeUtils.evaluateNextPeriod(AppConfig.hbSchedule,
								AppConfig.serverTime);
						//领取红包时间处理
						if (AppConfig.isNextRoundTomorrow) {
							AppConfig.nextRoundText = "明天"+com.seltanix.hbhunter.model.HbRound.startHour+":00开始";
							//领取红包后只显示一次，重置boolean值
							AppConfig.isNextRoundTomorrow = false;
						} else {
							AppConfig.nextRoundText = com.seltanix.hbhunter.model.HbRound.startHour+":00开始";
							Log.v("Bruno", "next hb time:" + AppConfig.nextRoundText);
						}
						//转化倒计时显示格式
						AppConfig.countdownHtml = TimeUtils.formatCountdownHtml("倒计时：", com.seltanix.hbhunter.model.HbRound.secondsToStart);
						AppConfig.shareCountdownHtml = TimeUtils.formatCountdownHtml("距离下次分享还有：", com.seltanix.hbhunter.model.ShareRound.secondsToOpen);
						FileLogger.log("Bruno", "Splash:解析服务器时间GerneralConst.mCoutDownShareTime:" + AppConfig.shareCountdownHtml);
						Log.v("Bruno", "countdown time:" + AppConfig.countdownHtml);
					} catch (ParseException e) {
						e.printStackTrace();
						Log.v("Bruno", "刷新本地时间 exception...");
					}
					long parconcountdowntime = System.currentTimeMillis();
					Log.v("PERF","getIfRegisterRunable():calculate mCoutDownHbTime by server_time: "+(parconcountdowntime-parconsedhbtime));  
					long registertime = System.currentTimeMillis();
					// initStartTime marks the end of splash work, and its difference from
					// activity.startTime is logged as the whole splash duration.
					activity.initStartTime = System.currentTimeMillis();
					Log.v("PERF","getIfRegisterRunable():"+(registertime - regStart));  
					Log.v("PERF","闪屏页面总耗时(ms):" + (activity.initStartTime - activity.startTime));
					//发送注册成功消息
					activity.messageHandler.sendEmptyMessage(2);
					} else {
						// Reached when "user" appears in the text but no top-level key contains
						// it. Here navigation happens directly, not through the handler.
						ActivityLauncher.startActivityNewTask(activity,
								"com.seltanix.hbhunter.LoginActivity");
						activity.finish();
					}
				}
				//未注册--跳转登陆界面
				else{
					//跳转至登录页面
					ActivityLauncher.startActivityNewTask(activity,
							"com.seltanix.hbhunter.LoginActivity");
					activity.finish();
				}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception not handled above ends here and asks the handler to show the
			// maintenance dialog.
			activity.messageHandler.sendEmptyMessage(3);
		}
	}
	
	/**
	 * 外部页面
	 */
	private final SplashActivity activity;

	////　构造函数
	SplashRegisterCheckRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	
}
