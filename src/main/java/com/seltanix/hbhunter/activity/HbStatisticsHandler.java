/*
 * On message 1 from HbStatisticsLoader, copies the four earnings strings of HbStatisticsActivity
 * into their text views on the UI thread, appending 元, and shows the total in red through HTML.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

import com.seltanix.hbhunter.util.HtmlTextUtil;

class HbStatisticsHandler extends Handler {

    final HbStatisticsActivity activity;

    HbStatisticsHandler(HbStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.downloadEarnText.setText(activity.downloadEarn + "元");
                activity.inviteEarnText.setText(activity.inviteEarn + "元");
                activity.hbEarnText.setText(activity.hbEarn + "元");
                // A total of 12.50 yields 累计收益：<font color=red>12.50</font> 元.
                String content = "累计收益：<font color=red>" + activity.totalEarn + "</font> 元";
                // 借助HTML来设置textview数据
                HtmlTextUtil.setHtmlText(content, activity.totalEarnText);
            break;
        }
    }
};
