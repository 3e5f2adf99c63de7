/*
 * Runs app start-up. On API 23 and above it requests any missing permission from PERMISSIONS;
 * checkUpdate2 then stores the device id in AppConfig.imei, records version and channel in
 * preferences, and, when a network is available, starts updateCheckTask. A full grant reaches
 * messageHandler as MSG_PERMISSION_OK, and a refusal shows a dialog that offers exit or the app
 * settings. initSdks registers push and the DevInit and AdManager SDKs under AppConfig.imei, then
 * starts SplashBackgroundThread. needUpdate, downloadLink, newVersionName, context, app and
 * messageHandler are package-visible state for the runnables, handler and dialog listeners built
 * with this activity.
 */
package com.seltanix.hbhunter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.belrovex.DevInit;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.common.UpdateManager;
import com.seltanix.hbhunter.util.AppVersion;
import com.seltanix.hbhunter.util.NetworkChecker;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.PermissionChecker;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

import xm.w.ts.AdManager;
import xm.w.ts.os.df.DiyOfferWallManager;

/**
 * Startup order. On API 23 and above, permissions are requested first. Below 23 the flow goes
 * straight to checkUpdate2, which checks the network and starts updateCheckTask.
 */
public class SplashActivity extends Activity
{

    boolean needUpdate = false;

    String downloadLink = "";
    String newVersionName = "";

    private UpdateManager updateManager = null;
    
    Context context;

    File sdcardDir = Environment.getExternalStorageDirectory();
    long startTime = 0;
    long initStartTime = 0;
    
    /**
     * Sent to messageHandler once every requested permission is granted.
     */
    private static final int MSG_PERMISSION_OK = 1;

    // 权限：读取手机状态与读写外部存储卡。
    static final String[] PERMISSIONS = new String[]
    { Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private PermissionChecker permissionChecker;

    // 权限是否通过
    private boolean permissionGranted;
    // 权限请求码，需要保证唯一性
    private static final int REQUEST_PERMISSION_CODE = 0;
    MyApplication app;
    
    // 进度条
    private ProgressDialog progressDialog;

    // Progress dialog type (0 - for Horizontal progress bar)
    public static final int progress_bar_type = 0;

    // Progress dialog type (0 - for Horizontal progress bar)
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    
    /**
     * Receives MSG_PERMISSION_OK from onRequestPermissionsResult once every requested permission
     * is granted.
     */
    Handler messageHandler = new SplashMessageHandler(this);
    
    final Runnable updateCheckTask = new SplashUpdateCheckRunnable(this);
    final Runnable registerCheckTask = new SplashRegisterCheckRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 加载页面
        setContentView(R.layout.splash);
        context = this;
        
        app = MyApplication.getInstance();
        MyApplication.getInstance().addActivity(this);
        
        // Marks when start-up began, for timing the later steps.
        startTime = System.currentTimeMillis();
        
        // 兼容Android 6.0以上版本
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions2();
        } else {
            // 检测升级信息
            FileLogger.log("Hausen", "Splash:Check update...");
            // Below API 23 permissions are granted at install time, so the device id can be read
            // straight away.
            checkUpdate2();
        }
    }
    
    /**
     * 请求权限2
     */
    private void requestPermissions2() {
        long permissionTime = System.currentTimeMillis();
        permissionChecker = new PermissionChecker(this);
        permissionGranted = true;
        // 检查是否获取该权限
        if (permissionGranted) {
            // When a permission is missing, the system dialog opens and its answer comes back
            // later through onRequestPermissionsResult with REQUEST_PERMISSION_CODE. Otherwise
            // start-up continues at once on this thread.
            if (permissionChecker.hasMissingPermission(PERMISSIONS)) {
                // 权限检查不通过，请求权限
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS,
                        REQUEST_PERMISSION_CODE);
            } else {
                // 权限检查通过
                checkUpdate2();
            }
        } else {
            permissionGranted = true;
        }
        // Logs the time this method took, in milliseconds, under the PERF tag, as the other PERF
        // logs below do.
        Log.v("PERF", "requestPermissions():"
                + (System.currentTimeMillis() - permissionTime));
    }

    /**
     * 检查更新
     */
    final void checkUpdate2()
    {
        long checkUpdateTime = System.currentTimeMillis();
        // Must run before writeUpdateInfo, the network thread and initSdks, all of which follow.
        // AppConfig.imei is later used as the push account and the SDK user id. Reading it
        // needs READ_PHONE_STATE, which is why on API 23 and above this waits for the grant.
        AppConfig.imei = getDeviceId3();

        // 准备渠道信息
        writeUpdateInfo();
        
        // 判断网络是否可用
        if (!NetworkChecker.isNetworkAvailable(this))
        {
            Log.v("Hausen", "当前无可用网络！");
            // Without a network, updateCheckTask is never started.
            showNoNetworkDialog();
        }
        else
        {
            Log.v("Hausen", "当前有可用网络！");
            Toast.makeText(context, "加载中...", Toast.LENGTH_SHORT).show();
            // updateCheckTask runs off the UI thread, so it must not touch views directly. The
            // toast above is shown first, on the UI thread.
            new Thread(updateCheckTask).start();
        }
        Log.v("PERF", "checkUpdate():"
                + (System.currentTimeMillis() - checkUpdateTime));
    }
    
    /**
     * The dialog's only button goes to SplashExitDialogListener, so start-up does not continue
     * past this point.
     */
    private void showNoNetworkDialog()
    {
        // 构建对话框
        AlertDialog alertDlg = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("友情提示")
                .setMessage("非常抱歉！检测到当前设备已失去网络连接，请检查并连接网络后再打开本应用")
                .setPositiveButton("好的", new SplashExitDialogListener(this))
                .create();

        // 显示对话框
        alertDlg.show();
    }

    /**
     * 显示服务器维护中对话框
     */
    final void showMaintenanceDialog()
    {
        // 构建对话框
        AlertDialog alertDlg = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("友情提示")
                .setMessage("非常抱歉！服务器在维护中，请稍后访问")
                .setPositiveButton("好的", new SplashRetryDialogListener(this))
                .create();

        // 显示对话框
        alertDlg.show();
    }

    /**
     * 初始化
     */
    final void initSdks()
    {
        // Relies on AppConfig.imei having been set by checkUpdate2, because it is both the push
        // account and the SDK user id. The SDKs are set up in a fixed order: push, then DevInit,
        // then AdManager.
        long initTime = System.currentTimeMillis();
        // 初始化信鸽推送
        XGPushManager.registerPush(
                getApplicationContext(), AppConfig.imei,
                new PushRegisterCallback(this));

        FileLogger.log("Hausen", "Splash:初始化点乐sdk:");
        // 初始化点乐
        DevInit.initGoogleContext(this, AppConfig.dianleAppKey);
        DevInit.setCurrentUserID(this, AppConfig.imei);
        // 初始化有米
        FileLogger.log("Hausen", "Splash:初始化有米sdk:");
        AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID",
                "YOUR_YOUMI_APP_SECRET", false, false);
        DiyOfferWallManager.getInstance(this).onAppLaunch();
        
        FileLogger.log("Hausen", "Splash:访问是否注册API:");
        // The background check thread starts only after every SDK call above has returned.
        startCheckThread();
        Log.v("PERF", "init():"
                + (System.currentTimeMillis() - initTime));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * 启动checkthread
     */
    protected void startCheckThread()
    {
        // Each call starts a new thread; nothing here stops a second one while the first is
        // running.
        new SplashBackgroundThread(this).start();
    }
    
    /**
     * 获取手机序列号，作为手机标识
     */
    private String getDeviceId3()
    {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a phone id (a tablet) gives its Android id.
        String deviceId = tm.getDeviceId();
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
    
    /**
     * 准备升级表单
     */
    private boolean writeUpdateInfo()
    {
        // The stored values must be read before the putString calls below overwrite them with the
        // current version. On a fresh install nothing is stored, and the NullPointerException
        // catch leaves both values as "".
        long preferenceTime = System.currentTimeMillis();
        PreferenceHelper preferences = new PreferenceHelper();
        // 若是新安装，版本比较时需要使用
        String oldVersionName = "";
        String oldVersionCode = "";
        try
        {
            oldVersionName = preferences.getString(context, "Update",
                    "VersionName");
            oldVersionCode = preferences.getString(context, "Update",
                    "VersionCode");
        }
        catch (NullPointerException e)
        {
        }

        AppVersion appVersion = new AppVersion();

        // 安装渠道
        AppConfig.channel = appVersion.getMetaData(context,
                "InstallChannel");

        // 获取新安装的版本
        String newVersionName = appVersion.getVersionName(this);
        int newVersionCode = appVersion.getVersionCode(this);
        // For example, version name "2.1" with code 35 gives "2.1.35".
        AppConfig.versionFull = newVersionName + "." + newVersionCode;

        // 进行版本比较
        boolean bool = true;
        // "".equals(null) is false, so a null value reaches the != null test and also skips the
        // comparison. A fresh install therefore keeps bool at true.
        if (!"".equals(oldVersionName) && oldVersionName != null
                && !"".equals(oldVersionCode) && oldVersionCode != null)
        {
            // The stored code is kept as a String, so it is parsed back to an int here; a stored
            // "12" becomes 12.
            bool = appVersion.isOlderVersion(Integer.valueOf(oldVersionCode)
                            .intValue(), newVersionCode, oldVersionName,
                    newVersionName);
        }

        // 记录当前版本为老版本
        preferences.putString(context, "Update", "VersionCode",
                String.valueOf(newVersionCode), Context.MODE_PRIVATE);
        preferences.putString(context, "Update", "VersionName", newVersionName,
                Context.MODE_PRIVATE);
        // The channel read above is saved with the version, under the same "Update" preference
        // group.
        preferences.putString(context, "Update", "ChName", AppConfig.channel,
                Context.MODE_PRIVATE);
        Log.v("PERF", "writeInfoForCheckUpdate():"
                + (System.currentTimeMillis() - preferenceTime));
        return bool;
    }
    
    /**
     * 显示新版本对话框
     */
    public void showNoticeDialog()
    {
        // The 立即更新 label goes to SplashUpdateNowListener and the 稍候更新 label to
        // SplashLaterDialogListener, whichever side each button appears on.
        AlertDialog alertDlg = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT)
                .setMessage("检测到新版本，立即更新吗")
                .setNegativeButton("立即更新", new SplashUpdateNowListener(this))
                .setPositiveButton("稍候更新", new SplashLaterDialogListener(this))
                .create();
        alertDlg.show();
    }
    
    public void checkAndCreateDirectory(String dirName)
    {
        // dirName is appended to the storage root unchanged, so it must start with a separator:
        // "/hbhunter" gives <storage>/hbhunter. mkdirs also creates any missing parent
        // directories.
        File new_path = new File(sdcardDir + dirName);
        if (!new_path.exists())
        {
            new_path.mkdirs();
        }
    }

    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // progress_bar_type and DIALOG_DOWNLOAD_PROGRESS are both 0, so either id builds the
        // horizontal 0–100 progress dialog, and any other id returns null. The dialog is kept in
        // progressDialog so its progress can be updated later.
        switch (id)
        {
            case progress_bar_type: // we set this to 0
            {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            }
            default:
            {
                return null;
            }
        }
    }

    @Override  
    protected void onResume() {
        super.onResume();  
        // On API 23 and above, a set isSplashClosing flag finishes this screen when it returns to
        // the front. The flag is cleared right after, so a later splash screen is not closed on
        // arrival.
        if( Build.VERSION.SDK_INT >= 23 && AppConfig.isSplashClosing)  
        {  
            finish();
            AppConfig.isSplashClosing = false;
        }  
    }

    @SuppressLint("Override")
    @Override  
    public void onRequestPermissionsResult(int requestCode,  
            String[] permissions, int[] grantResults) {  
        // Both conditions must hold. Results {GRANTED, DENIED}, or any other request code, lead to
        // the denial dialog.
        if (requestCode == REQUEST_PERMISSION_CODE && allGranted(grantResults)) {  
            messageHandler.sendEmptyMessage(MSG_PERMISSION_OK);  
            permissionGranted = true;  
        } else {  
            permissionGranted = false;  
            showPermissionDeniedDialog();  
        }  
    }  

    /** 
     * @return true表示采纳权限;false表示拒绝权限 
     */  
    private boolean allGranted(int[] grantResults) {  
        // An empty array (an interrupted request) grants nothing.
        boolean isAllGrunted = grantResults.length > 0;  
        // The loop stops at the first denial, because one refusal is enough to fail.
        for (int grantResult : grantResults) {  
            if (grantResult == PackageManager.PERMISSION_DENIED) {  
                isAllGrunted = false;  
                break;  
            }  
        }  
        return isAllGrunted;  
    }  

    private void showPermissionDeniedDialog() {  
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");  
        builder.setMessage("当前应用缺少必要权限。请点击\"设置－权限\"-打开所需权限－再重启本应用。");  
        builder.setNegativeButton("退出", new SplashCancelDialogListener(this));  

        builder.setPositiveButton("设置", new SplashConfirmDialogListener(this));  

        // The dialog cannot be cancelled, so the user must choose 退出 or 设置.
        builder.setCancelable(false);  
        builder.show();  
    }  

    /** 
     * 启动应用的设置 
     */  
    final void openAppSettings() {  
        // The "package:" URI opens this app's own details page in the system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);  
        intent.setData(Uri.parse("package:" + getPackageName()));  
        startActivity(intent); //打开设置页面.  
    } 
}
