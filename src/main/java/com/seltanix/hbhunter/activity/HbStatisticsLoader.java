/*
 * Background task that fetches the earnings summary with AppConfig.token, parses the four earn_*
 * fields into two-decimal strings on HbStatisticsActivity and then posts message 1 so
 * HbStatisticsHandler shows them. The message is sent even when the request or parsing fails;
 * fields assigned before the failure keep their new values and the rest stay as they were.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class HbStatisticsLoader implements Runnable {

    final HbStatisticsActivity activity;
    HbStatisticsLoader(HbStatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String urlPath = AppConfig.serverUrl + "users/earn_stat.json";
            String urlContent = HttpUtil.httpGetWithToken(urlPath, AppConfig.token);
            Log.v("HbHunter", "Get earn_stat content:" + urlContent);

            try{
                JSONObject jObj = null;
                jObj = new JSONObject(urlContent);
                // Pattern 0.00 always gives two decimals: 3 becomes 3.00 and 1.456 becomes 1.46.
                DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                // Values arrive as strings and go through Double.valueOf; a value that is not a
                // number throws NumberFormatException, which the outer catch handles.
                activity.downloadEarn = decimalFormat.format(Double.valueOf(jObj.getString("earn_app")));
                activity.inviteEarn = decimalFormat.format(Double.valueOf(jObj.getString("earn_invite")));
                activity.hbEarn = decimalFormat.format(Double.valueOf(jObj.getString("earn_hongbao")));
                activity.totalEarn = decimalFormat.format(Double.valueOf(jObj.getString("earn_total")));

                Log.v("HbHunter", "mEarnOfDownload:" + activity.downloadEarn);
                Log.v("HbHunter", "mEarnOfInvite:" + activity.inviteEarn);
                Log.v("HbHunter", "mEarnOfHb:" + activity.hbEarn);
                Log.v("HbHunter", "mTotalEarn:" + activity.totalEarn);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent outside both try blocks, so the screen is refreshed after success and failure
        // alike.
        activity.handler.sendEmptyMessage(1);
    }
}
