/*
 * Tracks the progress of one download as byte counts, a speed text, the last update time and an
 * error code, and its clone gives a shallow copy.
 */
package com.tencent.assistant.download;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 下载过程监控实体
 */
public final class DownloadSpeedInfo implements Cloneable{
    public long startBytes;//开始下载的大小
    public long currentBytes;
    public String speed;
    public long lastUpdateTime;
    public int errorCode;
    public DownloadSpeedInfo() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
    	startBytes = 0;
    	currentBytes = 0;
    	speed = "0KB/S";
    	lastUpdateTime = 0;
        errorCode = 0;
    }
    private DownloadSpeedInfo copy() {
        DownloadSpeedInfo copy = null;
        try {
            // Because the class implements Cloneable, super.clone() succeeds here; the catch would
            // only leave null to return.
            copy = (DownloadSpeedInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
    @Override
    public final Object clone() {
        return copy();
    }
}
