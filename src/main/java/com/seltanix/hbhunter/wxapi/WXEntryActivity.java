/*
 * Callback activity for the IWXAPI SDK: onCreate and onNewIntent hand the intent to handleIntent,
 * which calls onReq or onResp. A successful auth response builds the token URL from its code and
 * starts UserInfoTask, which chains to RegisterTask; a pending share starts ShareReportTask; the
 * vibrate or auto-login flags start CounterReportTask. The tasks talk back through static fields
 * and resultHandler, whose messages 0, 1 and 2 open the main screen, toast the share amount or
 * show the maintenance dialog. Each response branch finishes the activity at once, while the
 * worker threads keep using it.
 */
package com.seltanix.hbhunter.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

/*
 * 微信客户端回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI wxApi;

    /**
     * Set in onResp before UserInfoTask starts; that task reads it and then fills accessToken and
     * openId.
     */
    static String tokenRequestUrl =  "";
    static String accessToken = "";
    static String openId = "";
    private String code;
    String appId = null;
    /**
     * Written by ShareReportTask and read by ResultHandler's toast.
     */
    static String amount;

    final Runnable userInfoTask = new UserInfoTask(this);

    final Runnable registerTask = new RegisterTask(this);

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    Handler resultHandler = new ResultHandler(this);
    
    final Runnable shareTask = new ShareReportTask(this);
    
    final Runnable counterTask = new CounterReportTask(this);    
    

    Context context;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
	    wxApi.handleIntent(getIntent(), this);       
	    context = this;
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current before the new intent is handled; the activity then finishes
		// whatever the result.
		setIntent(intent);
	    wxApi.handleIntent(intent, this);
	    finish();
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests from the SDK are not handled; the activity just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this,"微信发送取消",Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this,"微信发送被拒绝",Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this,"微信发送成功",Toast.LENGTH_SHORT).show();

                // 类型 1 为授权登录的回调
                if (AppConfig.isWxLoginPending && resp.getType()==1  ) {
                    code = ((SendAuth.Resp)resp).code;
                    tokenRequestUrl = WXEntryActivity.getCodeRequest(code);
                    new Thread(userInfoTask).start();
                }
                // Each flag is cleared before its report starts, so a later response does not send
                // the report again.
                if (AppConfig.isHongbaoSharing) {
                    AppConfig.isHongbaoSharing = false;
                    postShare();
                }
                if (AppConfig.isVibrateOn || AppConfig.isAutoLogin ) {
                    AppConfig.isVibrateOn = false;
                    AppConfig.isAutoLogin = false;
                    new Thread(counterTask).start(); 
                }
                finish();
                break;
            default:
                Toast.makeText(this,"微信发送返回",Toast.LENGTH_LONG).show();
                finish();
                break;

        }
	}
	
	// https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
	public static  String GetCodeRequest = "sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";

	/**
	 * Fills the placeholders in turn, each value URL-encoded first, so a code of "a b" is inserted
	 * as "a+b".
	 */
	public static String getCodeRequest(String code) {
		String request = (AppConfig.wxApiUrl + GetCodeRequest).replace("APPID",
				WXEntryActivity.urlEncodeUTF8(AppConfig.wxAppId));
		request = request.replace("SECRET",
				WXEntryActivity.urlEncodeUTF8(AppConfig.wxAppSecret));
		request = request.replace("CODE",
				WXEntryActivity.urlEncodeUTF8(code));
		return request;
	}

	public static String GetUserInfo = "sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

	public static String getUserInfo(String access_token, String openId) {
		String request = (AppConfig.wxApiUrl + GetUserInfo).replace("ACCESS_TOKEN",
				WXEntryActivity.urlEncodeUTF8(access_token));
		request = request
				.replace("OPENID", WXEntryActivity.urlEncodeUTF8(openId));
		return request;
	}

    /**
     * Falls back to the unencoded string if encoding throws.
     */
    public static String urlEncodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");

        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    final void startRegister() {
        new Thread(registerTask).start();
    }

    /**
     * The dialog's only button finishes this activity through FinishOnClickListener.
     */
    final void showMaintenanceDialog(){
        new AlertDialog.Builder(context, 3)
                .setTitle("友情提示")
                .setMessage("非常抱歉！服务器在维护中，请稍后访问")
                .setPositiveButton("好的", new FinishOnClickListener(this))
                .create()
                .show();
    }
    
    private String pendingValue = "";
    /**
     * ShareReportTask's message 1 comes back through resultHandler to toast the amount.
     */
    private void postShare() {    
        
         new Thread(shareTask).start();          
    }
}
