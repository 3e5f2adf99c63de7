/*
 * Application subclass that keeps a static stack of activities registered through addActivity. Any
 * code can then finish the newest one, a given one, all of one class, or all of them. It also
 * holds a static download flag and records itself as the instance in onCreate.
 */
package com.seltanix.hbhunter;

import android.app.Activity;
import android.app.Application;

import com.seltanix.hbhunter.common.AppConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Stack;

public class MyApplication extends Application {
    private static MyApplication instance;    
    /**
     * Created lazily by addActivity; the other stack methods assume it already exists.
     */
    private static Stack activityStack;
    private static boolean downloading;
    /**
     * 单例模式中获取唯一的MyApplication实例
     */
    public static MyApplication getInstance() {
        if (instance == null) {
        	instance = new MyApplication();

        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
        	activityStack = new Stack();
        }
        activityStack.add(activity);
    }
    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // lastElement throws on an empty stack, so callers need at least one added activity.
        Activity activity = (Activity) activityStack.lastElement();
        return activity;
    }
    
    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        Activity activity = (Activity) activityStack.lastElement();
        finishActivity(activity);
    }
    
    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
        	activityStack.remove(activity);
            activity.finish();
        }
    }
    
    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class cls) {
        // 遍历副本，以便在循环中从堆栈移除
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
    
    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        // Finishes in push order, skipping nulls, then clears the stack so finished activities are
        // no longer held.
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                ((Activity) activityStack.get(i)).finish();
            }
        }
        activityStack.clear();
    }
    
    /**
     * 退出应用程序
     */
    public void AppExit() {
        // Swallows any exception, for example when no activity was ever added and the stack is
        // still null.
        try {
            finishAllActivity();
        } catch (Exception e) {}
    }
    @Override
	 public void onCreate() {
		super.onCreate();
		this.instance = this;
		MyApplication.downloading = false;
		// Crash reporting is set up only when AppConfig.isFirstLaunch is true at startup.
		if(AppConfig.isFirstLaunch){
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

	  }
	 }

	public boolean isDownload() {
		return downloading;
	}

	public void setDownload(boolean downloading) {
		MyApplication.downloading = downloading;
	}
}
