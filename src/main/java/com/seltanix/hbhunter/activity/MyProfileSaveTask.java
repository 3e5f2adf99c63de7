/*
 * Background task that posts the single pending profile edit of MyProfileActivity
 * (editedField=editedValue) to the server with AppConfig.token. A response containing "username"
 * counts as success: the value is then copied into AppConfig.profile for gender, dob or occupation
 * and message 1 is sent; any other response, or any exception, sends message 2.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class MyProfileSaveTask implements Runnable {

    final MyProfileActivity activity;

    MyProfileSaveTask(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {

        try{
            // 执行异步任务,修改个人资料，如果返回成功，则通知 Handler
            String urlPath = AppConfig.serverUrl + "users/profile.json";

            // 上传数据
            Map<String, String> textMap = new HashMap<String, String>();

            // One pair per request, e.g. gender=1 or dob=2015-03-05, as set by the dialog
            // listeners before startFetch.
            textMap.put(activity.editedField, activity.editedValue);
            String urlContent= HttpUtil.postFormWithHeaderToken(urlPath, AppConfig.token, textMap);
            Log.v("HbHunter", "modify profile urlContent:"+urlContent);

            // 根据返回内容是否包含 username 判断是否修改成功
            if(urlContent.contains("username")){

                // The local profile is updated before message 1 is posted, so the handler's
                // refresh sees the new value; other field names are sent but leave the local
                // profile as it was.
                if (activity.editedField.equals("gender")) {
                    AppConfig.profile.gender = activity.editedValue;
                } else if (activity.editedField.equals("dob")) {
                    AppConfig.profile.dob = activity.editedValue;
                } else if (activity.editedField.equals("occupation")) {
                    AppConfig.profile.occupation = activity.editedValue;
                }
                // 通知成功
                activity.handler.sendEmptyMessage(1);

            }
            else{
                // 通知失败
                activity.handler.sendEmptyMessage(2);
                Log.v("HbHunter", "modify profile fail:");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Network and other errors also end as message 2, so the user always gets a failure
            // toast.
            activity.handler.sendEmptyMessage(2);
        }
    }
}
