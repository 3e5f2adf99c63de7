/*
 * Holds the state of one APK download: the app's identity, where the file goes on disk, progress
 * and timing, the candidate URLs, and flags that say whether to install or open the app and
 * whether to watch for that. The constructor fills in non-null defaults, so callers can read the
 * URL list and the stat, speed and result objects straight away. Helper methods turn the oplist
 * string and openType into yes/no answers and build the file path from downloadDir and
 * downloadFileName. getDownloadDir swaps in a fresh storage directory when the saved one is gone.
 */
package com.tencent.assistant.download;

import android.text.TextUtils;

import com.tencent.assistant.model.TaskModel;
import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.st.StatInfo;
import com.tencent.assistant.utils.StorageUtils;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadInfo implements Cloneable
{
	public long appId;
	public long apkId;//下载的APK id
	public long fileSize;
	
	public String downloadTicket;
	
	public String name;
	public int versionCode;
	public String versionName;
	public String packageName;
	public String iconUrl;//icon接口地址
	
	public String downloadDir;//下载目录
	public String downloadFileName;
	
	public int downloadProgress;//下载进度
	public long startTime;
	public long downloadEndTime;
	public List<String> apkUrlList;
	
	public String oplist;
	public int openType;
	public boolean isAutoInstall;
		
	public StatInfo statInfo;
	public DownloadState downloadState;
	public int downloadType;
	public DownloadSpeedInfo response;
	public DownloadResult result;
	public TaskModel taskModel = null;
	
	public DownloadInfo()
	{
		// Runs only when both flags are set, and prints the AntiLazyLoad class object, so this
		// constructor refers to that class.
		if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
			System.out.print(AntiLazyLoad.class);
		}
		this.iconUrl = "";
		this.startTime = 0;
		this.downloadEndTime = 0;
		this.apkUrlList = new ArrayList<String>();
		// The default "1;2" makes autoInstall() true and autoOpen() false, and openType 0 below
		// makes needMonitor() false.
		this.oplist = "1;2";
		this.openType = 0;
		this.isAutoInstall = false;
		this.statInfo = new StatInfo();
		this.downloadState = DownloadState.INIT;
		this.downloadType = 2;
		this.response = new DownloadSpeedInfo();
		this.result = new DownloadResult();
		this.taskModel = null;
	}
	
	/**
	 * Object.clone gives a shallow copy: the copy shares apkUrlList, statInfo, response, result
	 * and taskModel with the original, so changing one of those objects through either instance
	 * shows in both.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean autoInstall()
	{
		// Reads oplist, not the isAutoInstall field. The test is a substring match, so any "2"
		// counts: "1;2" gives true, "1;3" gives false, and null or empty gives false.
		return !TextUtils.isEmpty(oplist) && oplist.contains("2");
	}

	/** 是否支持静默打开 */
	public boolean autoOpen()
	{
		// Follows the same substring rule as autoInstall but looks for "3", so the default "1;2"
		// gives false.
		return !TextUtils.isEmpty(oplist) && oplist.contains("3");
	}

	/** 是否需要监测打开  */
	public boolean needMonitor()
	{
		// True exactly when needMoinitorOpen (openType 1) or needMoinitorInstall (openType 2) is
		// true; the default 0 and any other value give false.
		return openType == 1 || openType == 2;
	}

	public boolean needMoinitorOpen()
	{
		return openType == 1;
	}

	public boolean needMoinitorInstall()
	{
		return openType == 2;
	}

	/**
	 * 获得下载文件的绝对路径
	 */
	public String getAbsoluteFilePath()
	{
		// A plain join with no checks, so a null field shows up as "null": both null give
		// "null/null". It uses the field as stored, so call getDownloadDir first if the directory
		// may have been replaced.
		return downloadDir + "/" + downloadFileName;
	}


	public String getDownloadDir() {
		// A null or empty downloadDir is returned unchanged. Otherwise, if the path is not an
		// existing directory, the field is overwritten with the storage download directory, which
		// is then created, so later getAbsoluteFilePath calls point there; a file already saved
		// under the old path is not moved.
		if(!TextUtils.isEmpty(downloadDir)){

			File file = new File(downloadDir);
			if(!file.isDirectory()){
				//下载目录不存在
				StorageUtils.prepare();
				downloadDir = StorageUtils.getDownloadDirectory();
				//文件路径变了，要不要恢复?   不需要
				new File(downloadDir).mkdirs();
			}
		}
		return downloadDir;
	}

	/**
	 * 判断文件是否存在
	 * @return 存在True  不存在 False
	 */
	public boolean isDownloadFileExist()
	{
		// Uses the stored downloadDir directly, so a missing directory is not replaced here; the
		// result is false whenever nothing exists at the joined path.
		String absoluteFilePath = getAbsoluteFilePath();
		if(TextUtils.isEmpty(absoluteFilePath))return false;
		File file = new File(absoluteFilePath);
		return file.exists();
	}
	
	public String toString()
	{
		// Only the first URL in apkUrlList is shown; an empty list gives an empty downloadUrl.
		String downloadUrl = "";
		if (apkUrlList.size() > 0)
		{
			downloadUrl = apkUrlList.get(0);
		}
		StringBuilder builder = new StringBuilder();
		builder.append("appId = ");
		builder.append(appId);
		builder.append(" apkId = ");
		builder.append(apkId);
		builder.append(" fileSize = ");
		builder.append(fileSize);
		builder.append(" downloadTicket = ");
		builder.append(downloadTicket);
		builder.append(" name = ");
		builder.append(name);
		builder.append(" versionCode = ");
		builder.append(versionCode);
		builder.append(" versionName = ");
		builder.append(versionName);
		builder.append(" packageName = ");
		builder.append(packageName);
		builder.append(" iconUrl = ");
		builder.append(iconUrl);
		builder.append(" downloadDir = ");
		builder.append(downloadDir);
		builder.append(" downloadFileName = ");
		builder.append(downloadFileName);
		builder.append(" downloadProgress = ");
		builder.append(downloadProgress);
		builder.append(" startTime = ");
		builder.append(startTime);
		builder.append(" downloadEndTime = ");
		builder.append(downloadEndTime);
		builder.append(" oplist = ");
		builder.append(oplist);
		builder.append(" openType = ");
		builder.append(openType);
		builder.append(" isAutoInstall = ");
		builder.append(isAutoInstall);
		builder.append(" channelId = ");
		builder.append(statInfo.channelId);
		builder.append(" scene = ");
		builder.append(statInfo.scene);
		builder.append(" sourceScene = ");
		builder.append(statInfo.sourceScene);
		builder.append(" slot = ");
		builder.append(statInfo.slot);
		builder.append(" recommendId = ");
		builder.append(statInfo.recommendId);
		builder.append(" h5AppendData = ");
		builder.append(statInfo.h5AppendData);
		builder.append(" source = ");
		builder.append(statInfo.source);
		builder.append(" downloadUrl = ");
		builder.append(downloadUrl);
		return builder.toString();
	}
}
