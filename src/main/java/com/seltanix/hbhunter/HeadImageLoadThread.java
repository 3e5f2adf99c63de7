/*
 * Thread that downloads the image at AppConfig.headImageUrl, decodes it into the fragment's
 * headBitmap, and posts message 0, on which ProfileHandler shows it in headImage.
 */
package com.seltanix.hbhunter;

import android.graphics.BitmapFactory;

import com.seltanix.hbhunter.common.AppConfig;

import java.io.InputStream;
import java.net.URL;

class HeadImageLoadThread extends Thread {
    final ProfileFragment fragment;

    HeadImageLoadThread(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(AppConfig.headImageUrl).openStream();
            fragment.headBitmap = BitmapFactory.decodeStream(in);
            // headBitmap is written before the message is sent, so the handler reads the decoded
            // image. A stream that BitmapFactory cannot decode leaves headBitmap null.
            fragment.handler.sendEmptyMessage(0);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
