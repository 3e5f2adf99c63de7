/*
 * Background task that downloads withdrawal records, parses them into AppConfig.withdrawRecords,
 * and sends message 3, on which ProfileHandler opens the records screen or the empty one.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.RecordParser;

import java.util.ArrayList;

class WithdrawRecordsRunnable implements Runnable {
    final ProfileFragment fragment;

    WithdrawRecordsRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String url = AppConfig.serverUrl + "withdraws/records.json";
            String urlContent = HttpUtil.httpGetWithToken(url, AppConfig.token);
            Log.v("Kestrel", "Get withdraw records content:" + urlContent);
            // If parseRecordList throws, the list stays empty from this reset. If the request
            // itself throws, this line is skipped and the old list remains.
            AppConfig.withdrawRecords = new ArrayList<>();
            AppConfig.withdrawRecords = RecordParser.parseRecordList(urlContent);
        } catch (Exception e) {
        }
        // Sent after the catch, so the handler always gets message 3, even when loading fails.
        fragment.handler.sendEmptyMessage(3);
    }
}
