/*
 * Close-button listener for the withdrawal records screen: any click finishes HbExRecordsActivity.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class HbExRecordsCloseListener implements View.OnClickListener {

    final HbExRecordsActivity activity;

    HbExRecordsCloseListener(HbExRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //实现关闭按钮单击事件
        activity.finish();
    }
}
