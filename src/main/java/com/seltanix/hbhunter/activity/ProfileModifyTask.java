/*
 * Background task behind the save button of ModifyProfileActivity: it reads the text field, posts
 * it under the activity's textType key with AppConfig.token, and treats a response containing
 * "username" as success. On success it copies the value into AppConfig.profile (and
 * AppConfig.nickname for names), posts message 1 and finishes the activity; a failed response or
 * an exception posts message 2. Empty input sends nothing and posts no message.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class ProfileModifyTask implements Runnable {

    final ModifyProfileActivity activity;
    ProfileModifyTask(ModifyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        String input = activity.inputEdit.getText().toString();

        // Only the exact empty string is skipped; input made only of spaces is still sent.
        boolean isEmpty = "".equals(input);

        try{
            if(!isEmpty){
                // 执行异步任务,修改个人资料，如果返回成功，则通知 Handler
                String urlPath = AppConfig.serverUrl + "users/profile.json";

                // 上传数据
                Map<String, String> textMap = new HashMap<String, String>();
                Log.v("HbHunter", "modify input:" + input);
                Log.v("HbHunter", "mPostType:" + activity.textType);

                // textType is the form key, e.g. "qq" with input 12345 posts qq=12345.
                textMap.put(activity.textType, input);
                String urlContent = HttpUtil.postFormWithHeaderToken(urlPath, AppConfig.token, textMap);
                Log.v("HbHunter", "modify profile urlContent:" + urlContent);

                // 根据返回内容是否包含 username 判断是否修改成功
                if (urlContent.contains("username")) {
                    // A textType other than name, qq or phone still reports success but changes no
                    // local field.
                    if (activity.textType.equals("name")) {
                        AppConfig.profile.name = input;
                        AppConfig.nickname = input;
                    } else if (activity.textType.equals("qq")) {
                        AppConfig.profile.qq = input;
                    } else if (activity.textType.equals("phone")) {
                        AppConfig.profile.phone = input;
                    }

                    // The handler is told first, then the screen is closed.
                    activity.handler.sendEmptyMessage(1);

                    activity.finish();
                } else {
                    // 通知失败
                    activity.handler.sendEmptyMessage(2);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
