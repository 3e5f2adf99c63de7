/*
 * Runs on the UI thread and reacts to message 1 from WithdrawRecordsLoader: when records exist it
 * creates the static view holder and builds the list, otherwise it shows a short toast saying
 * there are none.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

class HbExRecordsHandler extends Handler {

    final HbExRecordsActivity activity;

    HbExRecordsHandler(HbExRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //填充条目
                if (AppConfig.withdrawRecords.size() > 0) {
                    // The holder is created before setupList because HbExRecordsAdapter.getView
                    // writes into it.
                    HbExRecordsActivity.viewHolder = new HbExRecordsViewHolder(activity);
                    activity.setupList();
                }else{
                    Toast.makeText(activity.context, activity.getResources().getString(R.string.str_no_ex_record_remind), Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
