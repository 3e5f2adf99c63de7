/*
 * Signs a user in through QQ or WeChat. onCreate stores the device id in AppConfig.imei and binds
 * the two login layouts, and onStart creates the QQ auth objects from AppConfig.qqAppId. QQ login
 * goes through QQAuth, with results arriving later at listener objects, and a valid session leads
 * to a UserInfo request. On the WeChat side, loginWechat asks WeChat for authorization,
 * requestWechatAccessToken POSTs to accessTokenUrl for access_token and openid, and
 * requestWechatUserInfo then fetches the profile into AppConfig. Both HTTP methods block the
 * calling thread.
 */
package com.seltanix.hbhunter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.DialogHelper;

public class LoginActivity extends Activity {
	Context context;
	String nickname = "";
	String headImageUrl = "";

	private ViewGroup qqLoginView;
	private ViewGroup wxLoginView;
	private UserInfo qqUserInfo;

	/**
	 * The QQ and WeChat API objects are static, so every LoginActivity shares them and other code
	 * can reach them without an instance; onStart and loginWechat replace them on each call.
	 */
	public static QQAuth mQQAuth;
	public static String mAppid;

	private Tencent tencent;

	public static IWXAPI WXapi;

	private static String accessTokenUrl = "";
	/**
	 * Templates whose upper-case placeholders getCodeRequest and getUserInfo replace with
	 * URL-encoded values.
	 */
	public static String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
	public static String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

	private String cachedText = "";
	/**
	 * Null until showLoadingDialog runs; dismissLoadingDialog dereferences it, so show has to come
	 * before dismiss.
	 */
	private DialogHelper loadingDialog = null;

    Handler handler = new LoginHandler(this);
    
    final Runnable registerTask = new RegisterTask(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered with MyApplication here and removed again in onDestroy.
		MyApplication.getInstance().addActivity(this);
		context = this;
		// Needs the READ_PHONE_STATE permission. A device without a phone id gives its Android id.
		AppConfig.imei = getDeviceId2();
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.login);

		// setContentView must come first; the casts assume linearLayout150 and linearLayout151
		// exist in R.layout.login as ViewGroups.
		qqLoginView = (ViewGroup) findViewById(R.id.linearLayout150);
		wxLoginView = (ViewGroup) findViewById(R.id.linearLayout151);

		qqLoginView.setOnClickListener(new LoginClickListener(this));

		wxLoginView.setOnClickListener(new LoginWeChatClickListener(this));
	}

	@Override
	protected void onStart() {
		Log.d("Tolvin", "-->onStart");
		Context mContext = getApplicationContext();
		mAppid = AppConfig.qqAppId;
		// Rebuilt on every start, so coming back to this screen replaces the shared static QQAuth;
		// QQAuth gets the application context and Tencent gets this activity.
		mQQAuth = QQAuth.createInstance(mAppid, mContext);
		tencent = Tencent.createInstance(mAppid, LoginActivity.this);

		super.onStart();
	}

	@Override
	protected void onResume() {
		Log.d("Tolvin", "-->onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.d("Tolvin", "-->onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		Log.d("Tolvin", "-->onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d("Tolvin", "-->onDestroy");

		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	final void toggleQqLogin() {
		Log.v("Tolvin", "111");
		if (!mQQAuth.isSessionValid()) {

			IUiListener loginListener = new LoginQqSuccessListener(this, this);
			// login returns at once; the outcome arrives later at LoginQqSuccessListener.
			mQQAuth.login(this, "all", loginListener);
		} else {
			dismissLoadingDialog();
			mQQAuth.logout(this);
			fetchQqUserInfo();
		}
	}

	final void fetchQqUserInfo() {
		// The null check covers calls made before onStart has created mQQAuth; the profile arrives
		// asynchronously at QqLoginListener, and qqUserInfo keeps the request object.
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			IUiListener listener = new QqLoginListener(this);
			qqUserInfo = new UserInfo(this, mQQAuth.getQQToken());
			qqUserInfo.getUserInfo(listener);

		} else {
			Log.v("Tolvin", "777");
		}
	}

	final void showMaintenanceDialog() {
		Dialog dialog = new AlertDialog.Builder(context, 3)
				.setTitle("友情提示")
				.setMessage("非常抱歉！服务器在维护中，请稍后访问")
				.setPositiveButton("好的", new ExitDialogClickListener(this))
				.create();
		dialog.show();
	}

	private String getDeviceId2() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	final void startAccessTokenRequest() {
		// Each call starts a new thread running the same registerTask object.
		new Thread(registerTask).start();
	}
	
	final void loginWechat() {
		// WXapi is created and registered on every call, replacing the static instance; sendReq
		// hands the request to WeChat and returns without the authorization result.
		WXapi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
		WXapi.registerApp(AppConfig.wxAppId);

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		WXapi.sendReq(req);
	}

	/**
	 * Fills the template by literal replacement, e.g. code ab/c ends up as code=ab%2Fc in the URL.
	 */
	public static String getCodeRequest(String code) {
		String result = null;
		result = GetCodeRequest.replace("APPID",
				urlEncodeUTF8(AppConfig.wxAppId));
		result = result.replace("SECRET",
				urlEncodeUTF8(AppConfig.wxAppSecret));
		result = result.replace("CODE", urlEncodeUTF8(code));
		return result;
	}

	public static String getUserInfo(String access_token, String openid) {
		String result = null;
		result = GetUserInfo.replace("ACCESS_TOKEN",
				urlEncodeUTF8(access_token));
		result = result.replace("OPENID", urlEncodeUTF8(openid));
		return result;
	}

	/**
	 * Encodes in form style, so "a b&c" becomes "a+b%26c"; on any exception the stack trace is
	 * printed and the input is returned unchanged.
	 */
	public static String urlEncodeUTF8(String str) {
		String result = str;
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Makes blocking HTTP calls, so it cannot run on the main thread. If the status is not 200 or
	 * a caught exception occurs, access_token and openId stay empty strings, and the user-info
	 * request is still made with them.
	 */
	final void requestWechatAccessToken() {
		HttpClient httpClient = new DefaultHttpClient();
		DefaultHttpClient client = new DefaultHttpClient();
		String openId = "";
		String access_token = "";
		HttpPost post = new HttpPost(accessTokenUrl);
		try {
			HttpResponse response = client.execute(post);
			// 判断是够请求成功
			if (response.getStatusLine().getStatusCode() == 200) {
				// 获取返回的数据
				String result = null;
				InputStream inputStream = response.getEntity().getContent();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				// Lines are joined without separators; JSON allows line breaks only between
				// tokens, so the parsed content stays the same.
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
				inputStream.close();
				result = buffer.toString();
				JSONObject jsonObject = new JSONObject(result);
				// A missing key throws JSONException, which the catch below prints.
				access_token = (String) jsonObject.get("access_token");
				openId = (String) jsonObject.get("openid");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String getuserinfoUrl = getUserInfo(access_token, openId);
		requestWechatUserInfo(getuserinfoUrl);
	}

	/**
	 * GETs the profile. On a 200 response the keys are read in order, so a missing headimgurl
	 * leaves the nickname already stored but no head image and no toast.
	 */
	private void requestWechatUserInfo(String url) {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		try {
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				// 获取返回的数据
				String result = "";
				InputStream inputStream = response.getEntity().getContent();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
				inputStream.close();
				result = buffer.toString();
				JSONObject jsonObject = new JSONObject(result);
				String openId = (String) jsonObject.get("openid");
				// final so the Runnable below can capture it.
				final String nickName = (String) jsonObject.get("nickname");
				// The nickname is kept in AppConfig.nickname and the head image URL in
				// AppConfig.headImageUrl.
				AppConfig.nickname = nickName;
				String headImgUrl = (String) jsonObject.get("headimgurl");

				AppConfig.headImageUrl = headImgUrl;

				// Runs on the token thread, which has no looper for a toast.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(LoginActivity.this, "nickname:" + nickName,
								Toast.LENGTH_LONG).show();
					}
				});
				Log.v("Tolvin", "WxNickname:" + nickName);
				Log.v("Tolvin", "WxHeadimgurl:" + headImgUrl);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void showLoadingDialog() {
		// Each call builds a new dialog and drops the reference to any earlier one, so
		// dismissLoadingDialog closes only the latest.
		loadingDialog = new DialogHelper(context, "加载中，请稍后...");
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		loadingDialog.dismiss();
	}

	public Runnable wechatTokenTask = new LoginStepRunnable(this);
}
