package com.seltanix.hbhunter.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    /**
     * True when a package of that name is installed on the device.
     */
    public boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
