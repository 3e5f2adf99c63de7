package com.tencent.assistant.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SdCardMonitor$SdCardEventReceiver extends BroadcastReceiver {
    public SdCardMonitor$SdCardEventReceiver(SdCardMonitor sdCardMonitor) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
    }

    /**
     * Only MEDIA_MOUNTED counts as mounted. Bad removal, eject, removal and unmount all report
     * false. The monitor passed to the constructor is not kept.
     */
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.MEDIA_MOUNTED")) {
            NetworkStateManager.getInstance().onSdCardStateChanged(true);
        } else {
            NetworkStateManager.getInstance().onSdCardStateChanged(false);
        }
    }
}
