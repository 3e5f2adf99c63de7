/*
 * Close-button listener for the statistics screen: any click finishes HbStatisticsActivity.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class StatisticsCloseListener implements View.OnClickListener {

    final HbStatisticsActivity activity;

    StatisticsCloseListener(HbStatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //实现关闭按钮单击事件
        activity.finish();
    }
}
