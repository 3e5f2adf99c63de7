/*
 * Background thread that fills the icon of each WxAccount in the shared mWxInfoList, decoding the
 * stream from logoUrl or using the bundled icon_wx drawable when logoUrl is empty, then sends
 * message 0 to host.handler so the list can be built.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.BitmapFactory;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.model.WxAccount;

import java.io.InputStream;
import java.net.URL;

class WxIconLoaderThread
        extends Thread {

    final WxGuanZhuActivity host;

    WxIconLoaderThread(WxGuanZhuActivity dialog) {
        super();
        host = dialog;
    }

    @Override
    public void run() {
        for (int i = 0; i < WxGuanZhuActivity.mWxInfoList.size(); i++) {
            try {
                if (! "".equals(((WxAccount) (WxGuanZhuActivity.mWxInfoList.get(i))).logoUrl)) {
                    URL url = new URL(((WxAccount) (WxGuanZhuActivity.mWxInfoList.get(i))).logoUrl);
                    InputStream in = url.openStream();
                    ((WxAccount) (WxGuanZhuActivity.mWxInfoList.get(i))).icon = BitmapFactory.decodeStream(in);
                    in.close();
                } else {
                    ((WxAccount) WxGuanZhuActivity.mWxInfoList.get(i)).icon = BitmapFactory
                            .decodeResource(host.getResources(), R.drawable.icon_wx);
                }
            } catch (Exception e) {
                // A failed item keeps no icon and the loop goes on; the message below is sent once
                // the loop ends whether or not items failed.
                e.printStackTrace();
            }
        }
        host.handler.sendEmptyMessage(0);
    }
}
