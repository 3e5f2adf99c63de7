package com.tencent.assistant.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * NetworkMonitor 网络监控接收广播 
 */
public class NetworkMonitor$NetworkMonitorReceiver extends BroadcastReceiver {
    public NetworkMonitor$NetworkMonitorReceiver(NetworkMonitor monitor) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only connectivity broadcasts are handled. The NetworkInfo extra may be null when absent
        // and is passed on as is.
        if (ConnectivityManager.CONNECTIVITY_ACTION .equals(action)) {
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            NetworkStateManager.getInstance().onNetworkChanged(networkInfo);
        }
    }
}
