/*
 * Checks this app's runtime permission grants and its usage-access setting. An instance keeps only
 * the application context, so it does not hold on to the context passed to the constructor, and it
 * reports whether any of the given permissions is denied. The static isGranted asks AppOpsManager
 * about the usage-stats operation for the app's own uid and package.
 */
package com.seltanix.hbhunter.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private Context context;

    public PermissionChecker(Context mContext) {
        context = mContext.getApplicationContext();
    }

    /**
     * Returns true at the first denied permission; with no arguments it returns false.
     */
    public boolean hasMissingPermission(String... permissions) {
        boolean hasMissing = false;
        for (String permission: permissions) {
            if (isPermissionDenied(permission)) {
                hasMissing = true;
                break;
            }
        }
        return hasMissing;
    }

    private boolean isPermissionDenied(String preimssion) {
        return ContextCompat.checkSelfPermission(context, preimssion)
                == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Whether the user has given this app usage access (a setting, not a runtime permission).
     */
    public static boolean isGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
