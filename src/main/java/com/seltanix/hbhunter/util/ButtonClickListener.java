/*
 * Adapts an ActionListener to a dialog button: a click first dismisses the dialog and then runs
 * the callback, so the callback sees the dialog already closed.
 */
package com.seltanix.hbhunter.util;

import android.content.DialogInterface;

import com.seltanix.hbhunter.listener.ActionListener;

class ButtonClickListener implements DialogInterface.OnClickListener{

    private final ActionListener callback;
    final DialogHelper owner;
    ButtonClickListener(DialogHelper dh, ActionListener cb){
        this.callback = cb;
        this.owner = dh;

    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        dialog.dismiss();

        callback.execute();

    }
    
}
