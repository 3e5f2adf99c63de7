/*
 * Close-button listener for the profile editing screen: any click finishes ModifyProfileActivity.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class ModifyProfileCloseListener implements View.OnClickListener {

    final ModifyProfileActivity activity;

    ModifyProfileCloseListener(ModifyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //实现关闭按钮单击事件
        activity.finish();
    }
}
