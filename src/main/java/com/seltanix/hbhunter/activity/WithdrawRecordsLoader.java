/*
 * Background task that downloads the withdrawal records with AppConfig.token, replaces
 * AppConfig.withdrawRecords with the parsed list and posts message 1 so HbExRecordsHandler builds
 * the list or reports that it is empty. On any exception nothing is posted and the screen is not
 * updated.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.WithdrawRecord;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.RecordParser;

import java.util.ArrayList;

class WithdrawRecordsLoader implements Runnable {

    final HbExRecordsActivity activity;
    WithdrawRecordsLoader(HbExRecordsActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            String urlPath = AppConfig.serverUrl + "withdraws/records.json";
            String urlContent = HttpUtil.httpGetWithToken(urlPath, AppConfig.token);
            Log.v("HbHunter", "Get withdraw records content:" + urlContent);
            // The list is reset to empty first, so if parsing throws, the empty list stays instead
            // of the earlier records.
            AppConfig.withdrawRecords = new ArrayList<WithdrawRecord>();

            // 解析提现记录列表
            AppConfig.withdrawRecords = RecordParser.parseRecordList(urlContent);

            activity.handler.sendEmptyMessage(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
