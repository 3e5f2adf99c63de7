/*
 * Close-button listener for the rules screen: any click finishes HbRulesActivity.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class RulesCloseListener implements View.OnClickListener {

    final HbRulesActivity activity;

    RulesCloseListener(HbRulesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //实现关闭按钮单击事件
        activity.finish();
    }
}
