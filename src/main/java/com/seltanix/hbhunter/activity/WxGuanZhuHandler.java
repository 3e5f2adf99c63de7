/*
 * Main-thread handler for WxGuanZhuActivity that reacts only to message 0, which the icon thread
 * sends when it finishes. It hides the loading dialog, then builds a fresh shared ViewHolder and
 * the list if mWxInfoList has entries, or shows the no-info text if it does not.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seltanix.hbhunter.R;

class WxGuanZhuHandler
        extends Handler {

    final WxGuanZhuActivity host;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case 0:
                host.hideLoadingDialog();
                if (WxGuanZhuActivity.mWxInfoList.size() > 0) {
                    host.noInfoText.setVisibility(View.INVISIBLE);

                    // A new ViewHolder must exist before initList, because the adapter writes
                    // every row's views into this static holder.
                    WxGuanZhuActivity.viewHolder = new ViewHolder(host);
                    host.initList(host);
                    break;
                }
                host.noInfoText.setVisibility(View.VISIBLE);
                host.noInfoText.setText(R.string.str_wx_no_info);
                break;
        }
    }

    WxGuanZhuHandler(WxGuanZhuActivity dialog) {
        super();
        host = dialog;
    }
}
