/*
 * Close-button listener for the empty records screen: any click finishes HbExRecordsEmptyActivity.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class EmptyRecordsCloseListener implements View.OnClickListener {

    final HbExRecordsEmptyActivity activity;

    EmptyRecordsCloseListener(HbExRecordsEmptyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //实现关闭按钮单击事件
        activity.finish();
    }
}
