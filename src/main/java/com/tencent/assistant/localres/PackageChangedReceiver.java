/*
 * Receives package install, removal and replace broadcasts and pulls the package name out of the
 * intent data. It then hands the matching task, along with the ApkResourceManager instance, to
 * BackgroundExecutor, so the work runs outside onReceive. Any other action is ignored.
 */
package com.tencent.assistant.localres;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.utils.BackgroundExecutor;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class PackageChangedReceiver extends BroadcastReceiver {

	public PackageChangedReceiver() {
		if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
			System.out.print(AntiLazyLoad.class);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		com.c.a.a.a.e.c("TASK_Kai", ">>PackageChangedReceiver 接收到广播 onReceive action = "+intent.getAction());
		
		String pkgName = intent.getDataString();
		// With no data string there is no package to act on, so nothing is scheduled.
		if(TextUtils.isEmpty(pkgName)){
			com.c.a.a.a.e.c("TASK_Kai", ">>onReceive pkgName is empty");
			return;
		}
		
		// The data string has the form "package:name", and keeping what follows the last ':' turns
		// "package:com.example.app" into "com.example.app". A string without ':' is kept whole,
		// because lastIndexOf gives -1 and the substring starts at 0.
		pkgName = pkgName.substring(pkgName.lastIndexOf(':') + 1);
		
		@SuppressWarnings("unused")
		boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
		
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
        	ApkResourceManager manager = ApkResourceManager.getInstance();
        	com.c.a.a.a.e.c("TASK_Kai", ">>onPackageAdded pkgName is "+pkgName+" ApkResourceManager 安装成功进入");
        	BackgroundExecutor.getInstance().execute(new PackageAddedTask(manager, pkgName));
        }else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
			ApkResourceManager manager = ApkResourceManager.getInstance();
        	BackgroundExecutor.getInstance().execute(new PackageRemovedTask(manager, pkgName));
        }else if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
        	ApkResourceManager manager = ApkResourceManager.getInstance();
        	BackgroundExecutor.getInstance().execute(new PackageReplacedTask(manager, pkgName));
        }
	}
}
