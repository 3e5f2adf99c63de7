/*
 * Click handler for the rows of MyProfileActivity, dispatching on the clicked view's id. Name, QQ
 * and phone rows open ModifyProfileActivity with extras giving the field label, the hint text and
 * the field type; gender, birth date and occupation rows open dialogs on the activity; the back
 * row finishes it. Ids not listed do nothing.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

class MyProfileClickListener implements View.OnClickListener {

    final MyProfileActivity activity;

    MyProfileClickListener(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A new map per click, so extras from one row never carry over into another.
        Map<String, String> extraMap = new HashMap<String, String>();

        switch (v.getId()) {
            case R.id.llBack:
                activity.finish();
                break;

            case R.id.rlName:
                extraMap.put("TEXT_CONTENT", "昵称");
                // The current nickname is passed as the hint.
                extraMap.put("TEXT_HINT", AppConfig.profile.name);
                extraMap.put("TEXT_TYPE", "name");
                // The target activity is named by its class-name string, so renaming that class
                // means updating these strings too.
                ActivityLauncher.startActivityWithExtras(activity.context, "com.seltanix.hbhunter.activity.ModifyProfileActivity", extraMap);
                break;

            case R.id.rlQq:
                extraMap.put("TEXT_CONTENT", "QQ号码");
                // An empty QQ number gets a prompt as hint; a null value is not equal to "" and is
                // passed on unchanged.
                if("".equals(AppConfig.profile.qq)){
                    extraMap.put("TEXT_HINT", "请输入QQ号");
                }else{
                    extraMap.put("TEXT_HINT", AppConfig.profile.qq);
                }
                extraMap.put("TEXT_TYPE", "qq");
                ActivityLauncher.startActivityWithExtras(activity.context, "com.seltanix.hbhunter.activity.ModifyProfileActivity", extraMap);
                break;

            case R.id.rlGender:
                activity.showGenderDialog();
                break;

            case R.id.rlBirth:
                // If showBirthDialog throws ParseException, it is only printed and no dialog
                // appears.
                try {
                    activity.showBirthDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rlOccupation:
                activity.showOccupationDialog();
                break;

            case R.id.rlPhone:
                extraMap.put("TEXT_CONTENT", "手机号码");
                // Same rule as for QQ: an empty phone number is replaced by a prompt, any other
                // value is shown as the hint.
                if("".equals(AppConfig.profile.phone)){
                    extraMap.put("TEXT_HINT", "请输入手机号");
                }else{
                    extraMap.put("TEXT_HINT", AppConfig.profile.phone);
                }
                extraMap.put("TEXT_TYPE", "phone");
                ActivityLauncher.startActivityWithExtras(activity.context, "com.seltanix.hbhunter.activity.ModifyProfileActivity", extraMap);
                break;

            default:
                break;
        }


    }
}
