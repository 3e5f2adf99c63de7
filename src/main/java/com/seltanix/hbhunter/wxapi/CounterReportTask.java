/*
 * Background job that reports a decremented invite counter: it posts AppConfig.inviteQuota.count
 * minus one as new_counter to members/counter.json with the stored token, e.g. a count of 3 sends
 * "2". The reply is only logged and any failure is printed and swallowed, so AppConfig is left
 * unchanged.
 */
package com.seltanix.hbhunter.wxapi;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class CounterReportTask implements Runnable {
    
    final WXEntryActivity activity;
    
    CounterReportTask(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }

    @Override
    public void run() {
    	int count;
       try {               
            Map<String,String> params = new HashMap<String,String>();
            count = AppConfig.inviteQuota.count;        
            String countStr = String.valueOf(count -1);               
            params.put("new_counter",countStr);                
            String urlContent2 = HttpUtil.postFormWithToken(AppConfig.serverUrl + "members/counter.json", params, AppConfig.token);
            Log.v("AppLog", "post counter:" + urlContent2);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
     
   }
    
}
