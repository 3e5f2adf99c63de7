// Stand-in for the mdad SDK's DetectionService, which can't be had: a started service that does nothing.
package com.mdad.sdk.mdsdk.monitor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DetectionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
