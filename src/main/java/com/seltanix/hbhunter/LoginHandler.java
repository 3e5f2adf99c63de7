/*
 * Applies login results on the handler's thread. what 0 carries the QQ user JSON; RegisterTask
 * sends 2 for success and 3 for failure.
 */
package com.seltanix.hbhunter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler{
	final LoginActivity loginActivity;
    
    LoginHandler(LoginActivity activity){
		super();		
		loginActivity = activity;
	}
    
    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			JSONObject jsonObject = (JSONObject) msg.obj;
			// Without a nickname field nothing happens, and the access-token request is not
			// started.
			if (jsonObject.has("nickname")) {			
				try {
					loginActivity.nickname =  jsonObject.getString("nickname");
 					AppConfig.nickname = jsonObject.getString("nickname");
 					Log.v("Hausen", "QQ_NICK_NAME:" + AppConfig.nickname);
					ToastUtil.show(loginActivity, "登陆成功：" + AppConfig.nickname);
					Log.v("Hausen", "555");
					// Starts the next login step only after the nickname is stored in both the
					// activity and AppConfig.
					loginActivity.startAccessTokenRequest();	
			       	
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
			break;
		case 1:
			Bitmap bitmap = (Bitmap) msg.obj;

			break;
		case 2:
			AppConfig.isNewbieHongbao = true;
			// Under maintenance the dialog replaces entry into MainActivity, even after a
			// successful registration.
			if(AppConfig.isMaintenance){	
				loginActivity.showMaintenanceDialog();
			}else{
				ActivityLauncher.startActivityNewTask(loginActivity.context,
						"com.seltanix.hbhunter.MainActivity");			   
			}			 
			break;
		case 3:
			loginActivity.showMaintenanceDialog();
			break;
		}
	} 
}
