/*
 * Singleton that collects running-process information through native code in the library ps. The
 * first getInstance loads the library, then init decides whether compat mode applies on this
 * platform. If it does, init reads the system's OOM adjustment levels by reflection, with
 * hard-coded defaults as fallback, and passes them with score values to initNative.
 * getRunningAppProcessInfo keeps two sets: it saves the previous result, clears the current set,
 * asks native code to refill it and returns it, while an overlapping call gets the saved set
 * instead.
 */
package com.tencent.assistant.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.tencent.assistant.global.GlobalManager;
import com.tencent.assistant.model.ProcessInfo;
import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.utils.CompatHelper;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ProcessManager {
    private static final String TAG = "ProcessManager";
    private Set<ProcessInfo> mProcessInfos;
    private Set<ProcessInfo> mOldProcessInfos;
    private static ProcessManager sInstance = null;
    /**
     * Set once, by init, from shouldCallCompatMethod.
     */
    static boolean useCompat = false;
    /**
     * Marks a getRunningAppProcessInfo call in progress; it is volatile so other threads see the
     * change.
     */
    volatile boolean isRunning = false;

    /**
     * Synchronized so concurrent first calls build one instance. init runs right after
     * construction, so the native library is loaded before initNative is called.
     */
    public static synchronized ProcessManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProcessManager(context);
            init();
        }
        return sInstance;
    }

    private static void init() {
        useCompat = shouldCallCompatMethod();
        if (useCompat) {
            // initAjd must run before the array below is built, because the array literal copies
            // the static fields' values at that moment.
            ProcessManager.initAjd();
            oomAjds = new int[] { VISIBLE_APP_ADJ, PERCEPTIBLE_APP_ADJ, SERVICE_ADJ, HOME_APP_ADJ, SERVICE_B_ADJ, CACHED_APP_MIN_ADJ,
                    UNKNOWN_ADJ };
            oomScores = new int[] { 100, 200, 130, 300, 400, 500 };
            // An Exception from the native setup is ignored, and useCompat stays true.
            try {
                initNative(oomAjds, oomScores);
            } catch (Exception e) {
            }
        }
    }

    private static boolean shouldCallCompatMethod() {
        // SDK 22 and up, or 21 and up on a device where isMiRom is true, always use compat. SDK 20
        // or 21 on other devices decide by testCompat, so SDK 21 elsewhere runs the test. Anything
        // below 20 never uses compat.
        if ((Build.VERSION.SDK_INT >= 22) || (DeviceUtils.isMiRom() && (Build.VERSION.SDK_INT >= 21))) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 20) {
            return testCompat();
        } else {
            return false;
        }
    }

    /**
     * 除桌面和本应用外，所有进程都报告为前台时返回true
     */
    private static boolean testCompat() {
        Context context = GlobalManager.self().getContext();
        boolean compat = true;
        // With no context, or no process list, compat stays true.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<String> laucherPkgs = getLaucherPkgs(context);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo process : processInfos) {
                    // 判断前后台
                    String pkgName = null;
                    // The package is the process name up to the first ':', so "com.example:remote"
                    // gives "com.example".
                    if (process.processName.indexOf(":") == -1) {
                        pkgName = process.processName;
                    } else {
                        pkgName = process.processName.split(":")[0];
                    }
                    // A larger importance value means less important, so this selects processes
                    // not reported as foreground. One such process that is neither a launcher nor
                    // this app turns compat off.
                    if ((process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                        if (!laucherPkgs.contains(pkgName) && !pkgName.equals(context.getPackageName())) {
                            compat = false;
                        }
                    }
                }
            }
        }
        return compat;
    }

    public static List<String> getLaucherPkgs(Context context) {
        // Collects the packages of activities that answer the HOME intent; a null context gives an
        // empty list.
        List<String> laucherPkgs = new ArrayList<String>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);

            List<ResolveInfo> lst = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo ri : lst) {
                laucherPkgs.add(ri.activityInfo.packageName);
                Log.i(TAG, "packageName =" + ri.activityInfo.packageName);
            }
        }
        return laucherPkgs;
    }

    public Set<ProcessInfo> getRunningAppProcessInfo(Context context, boolean minCount) {
        // A call already in progress makes this one return the previous snapshot rather than wait.
        if (isRunning) {
            return mOldProcessInfos;
        }
        isRunning = true;
        try {
            // Copying the current set into mOldProcessInfos before clearing it keeps a complete
            // earlier result for callers that arrive while the refill runs.
            mOldProcessInfos.clear();
            mOldProcessInfos.addAll(mProcessInfos);
            mProcessInfos.clear();
            // Exceptions from the native call are caught here; any other Throwable reaches the
            // outer catch, which refreshes NetworkStateManager.
            try {
                getRunningAppProcessInfoNative(minCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            NetworkStateManager.getInstance().refresh();
            com.c.a.a.a.e.a(TAG, "getRunningAppProcessInfo", e);
        }
        // Every Throwable is caught above, so the flag is always cleared and the next call can
        // refresh.
        isRunning = false;
        // Returns the live set, not a copy. Iterators of a CopyOnWriteArraySet see a snapshot, so
        // callers can iterate while the next refresh clears the set.
        return mProcessInfos;
    }

    private ProcessManager(Context context) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        mProcessInfos = new CopyOnWriteArraySet<ProcessInfo>();
        mOldProcessInfos = new CopyOnWriteArraySet<ProcessInfo>();
        try {
            // Looks the library up on the normal path first. If that fails, compat is set in
            // CompatHelper and libps.so is loaded from superApp_lib under the app's data
            // directory. If both fail, the error is only logged, and later native calls throw
            // UnsatisfiedLinkError.
            System.loadLibrary("ps");
        } catch (Throwable e) {
            try {
                CompatHelper.setCompat(true);
                System.load(GlobalManager.self().getContext().getApplicationInfo().dataDir + "/superApp_lib/libps.so");
            } catch (Throwable e1) {
                Log.e(TAG, "load libps.so failed : ", e1);
            }
        }
    }

    /**
     * Called only after mProcessInfos has been cleared; minCount is passed through from the
     * caller.
     */
    private native void getRunningAppProcessInfoNative(boolean minCount);

    private void addProcessInfo(ProcessInfo info) {
        // The set ignores an entry equal to one already present.
        mProcessInfos.add(info);
    }

    /**
     * Receives the adjustment levels and scores that init builds.
     */
    private static native void initNative(int[] oomAdjs, int[] oomScores);

    static int[] oomAjds;
    static int[] oomScores;

    /**
     * Defaults used when reflection cannot read the system values. initAjd overwrites UNKNOWN,
     * CACHED_APP_MIN, SERVICE_B, HOME, SERVICE, PERCEPTIBLE and VISIBLE when it succeeds, and only
     * those seven feed oomAjds.
     */
    static int UNKNOWN_ADJ = 16;
    static int CACHED_APP_MAX_ADJ = 15;
    static int CACHED_APP_MIN_ADJ = 9;
    static int SERVICE_B_ADJ = 8;
    static int PREVIOUS_APP_ADJ = 7;
    static int HOME_APP_ADJ = 6;
    static int SERVICE_ADJ = 5;
    static int HEAVY_WEIGHT_APP_ADJ = 4;
    static int BACKUP_APP_ADJ = 3;
    static int PERCEPTIBLE_APP_ADJ = 2;
    static int VISIBLE_APP_ADJ = 1;
    static int FOREGROUND_APP_ADJ = 0;

    private static void initAjd() {
        Class processList = null;
        // If the class is not found, processList stays null, every lookup below throws and is
        // caught, and all defaults remain.
        try {
            processList = Class.forName("com.android.server.am.ProcessList");
        } catch (ClassNotFoundException e1) {

        }
        try {
            // Each field sits in its own try, so a missing field keeps only its own default.
            // setAccessible opens non-public fields, and getInt(null) reads the static value.
            Field fUNKNOWN_ADJ = processList.getDeclaredField("UNKNOWN_ADJ");
            fUNKNOWN_ADJ.setAccessible(true);
            UNKNOWN_ADJ = fUNKNOWN_ADJ.getInt(null);
        } catch (Exception e) {

        }

        try {
            Field fCACHED_APP_MIN_ADJ = processList.getDeclaredField("CACHED_APP_MIN_ADJ");
            fCACHED_APP_MIN_ADJ.setAccessible(true);
            CACHED_APP_MIN_ADJ = fCACHED_APP_MIN_ADJ.getInt(null);
        } catch (Exception e) {

        }

        try {
            // Looked up with getField, which finds public fields only, unlike the getDeclaredField
            // lookups around it.
            Field fSERVICE_B_ADJ = processList.getField("SERVICE_B_ADJ");
            fSERVICE_B_ADJ.setAccessible(true);
            SERVICE_B_ADJ = fSERVICE_B_ADJ.getInt(null);
        } catch (Exception e) {

        }

        try {
            Field fHOME_APP_ADJ = processList.getDeclaredField("HOME_APP_ADJ");
            fHOME_APP_ADJ.setAccessible(true);
            HOME_APP_ADJ = fHOME_APP_ADJ.getInt(null);
        } catch (Exception e) {

        }

        try {
            Field fSERVICE_ADJ = processList.getDeclaredField("SERVICE_ADJ");
            fSERVICE_ADJ.setAccessible(true);
            SERVICE_ADJ = fSERVICE_ADJ.getInt(null);
        } catch (Exception e) {

        }

        try {
            Field fPERCEPTIBLE_APP_ADJ = processList.getDeclaredField("PERCEPTIBLE_APP_ADJ");
            fPERCEPTIBLE_APP_ADJ.setAccessible(true);
            PERCEPTIBLE_APP_ADJ = fPERCEPTIBLE_APP_ADJ.getInt(null);
        } catch (Exception e) {

        }

        try {
            Field fVISIBLE_APP_ADJ = processList.getDeclaredField("VISIBLE_APP_ADJ");
            fVISIBLE_APP_ADJ.setAccessible(true);
            VISIBLE_APP_ADJ = fVISIBLE_APP_ADJ.getInt(null);
        } catch (Exception e) {

        }
    }
}
