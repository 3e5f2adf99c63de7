/*
 * Worker thread that downloads the image at AppConfig.headImageUrl and decodes it into
 * MyProfileActivity.avatarBitmap, then posts message 0 so MyProfileHandler can show it on the UI
 * thread.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.BitmapFactory;

import com.seltanix.hbhunter.common.AppConfig;

import java.io.InputStream;
import java.net.URL;

class AvatarLoaderThread extends Thread {
    final MyProfileActivity activity;
    AvatarLoaderThread(MyProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run(){
        try {
            URL imgUrl = new URL(AppConfig.headImageUrl);
            InputStream inStream = imgUrl.openStream();
            // BitmapFactory.decodeStream returns null for data it cannot decode, and message 0 is
            // still sent in that case.
            activity.avatarBitmap = BitmapFactory.decodeStream(inStream);
            activity.handler.sendEmptyMessage(0);
            inStream.close();        //关闭输入流
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
