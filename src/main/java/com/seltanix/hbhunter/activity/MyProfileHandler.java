/*
 * Handles messages for MyProfileActivity on the UI thread: 0 shows the avatar loaded by
 * AvatarLoaderThread, 1 toasts success and refreshes the views after a save, and 2 toasts failure.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyProfileHandler extends Handler {

    final MyProfileActivity activity;

    MyProfileHandler(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            activity.avatarView.setImageBitmap(activity.avatarBitmap);	}

        if(msg.what == 1){
            Toast.makeText(activity.context, "修改成功", Toast.LENGTH_SHORT).show();
            activity.refreshViews();
        }

        if(msg.what == 2){
            Toast.makeText(activity.context, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
};
