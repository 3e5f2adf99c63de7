/*
 * App description record that can travel through a Parcel or be built from the protocol AppInfo
 * type. Parcel reading and writing use one fixed field order that both sides must share.
 */
package com.tencent.assistant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.protocol.jce.SuperAppSDK.AppInfo;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SimpleAppInfo implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances on the receiving side, through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SimpleAppInfo> CREATOR = new SimpleAppInfoCreator();
    public long apkId = 0;
    public String apkUrl = "";
    public String appName = "";
    public long appId = 0;
    public String categoryName = "";
    public String channelId = "";
    public String dataAnalysisId = "";
    public long fileSize = 0;
    public String iconUrl = "";
    public String packageName = "";
    public String recommendId = "";
    public int source = 0;
    public long totalDownloadTimes = 0;
    public int versionCode = 0;
    public String versionName = "";

    /**
     * Fields are read in exactly the order writeToParcel writes them (long, string, long, string,
     * …). Adding, removing or reordering a field on only one side shifts every later value.
     */
    public SimpleAppInfo(Parcel parcel) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.appId = parcel.readLong();
        this.packageName = parcel.readString();
        this.apkId = parcel.readLong();
        this.appName = parcel.readString();
        this.iconUrl = parcel.readString();
        this.fileSize = parcel.readLong();
        this.versionCode = parcel.readInt();
        this.apkUrl = parcel.readString();
        this.totalDownloadTimes = parcel.readLong();
        this.categoryName = parcel.readString();
        this.recommendId = parcel.readString();
        this.source = parcel.readInt();
        this.channelId = parcel.readString();
        this.versionName = parcel.readString();
        this.dataAnalysisId = parcel.readString();
    }

    /**
     * Copies all fifteen fields from the protocol object, overwriting the empty-string and zero
     * defaults.
     */
    public SimpleAppInfo(AppInfo appInfo) {
        this.appId = appInfo.appId;
        this.packageName = appInfo.packageName;
        this.apkId = appInfo.apkId;
        this.appName = appInfo.appName;
        this.iconUrl = appInfo.iconUrl;
        this.fileSize = appInfo.fileSize;
        this.versionCode = appInfo.versionCode;
        this.apkUrl = appInfo.apkUrl;
        this.totalDownloadTimes = appInfo.totalDownloadTimes;
        this.categoryName = appInfo.categoryName;
        this.recommendId = appInfo.recommendId;
        this.source = appInfo.source;
        this.channelId = appInfo.channelId;
        this.versionName = appInfo.versionName;
        this.dataAnalysisId = appInfo.dataAnalysisId;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract for the Parcel constructor. Change both together.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.appId);
        parcel.writeString(this.packageName);
        parcel.writeLong(this.apkId);
        parcel.writeString(this.appName);
        parcel.writeString(this.iconUrl);
        parcel.writeLong(this.fileSize);
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.apkUrl);
        parcel.writeLong(this.totalDownloadTimes);
        parcel.writeString(this.categoryName);
        parcel.writeString(this.recommendId);
        parcel.writeInt(this.source);
        parcel.writeString(this.channelId);
        parcel.writeString(this.versionName);
        parcel.writeString(this.dataAnalysisId);
    }
}
