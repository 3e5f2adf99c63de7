/*
 * Each click starts the activity's modifyTask on a new thread, keeping the network request off the
 * UI thread; every further click starts another request.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class ModifyProfileStartListener implements View.OnClickListener {

    final ModifyProfileActivity activity;
    ModifyProfileStartListener(ModifyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(activity.modifyTask).start();
    }
}
