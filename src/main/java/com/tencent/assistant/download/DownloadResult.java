/*
 * Carries the outcome of a download as a server code and a message; both keep their Java defaults,
 * 0 and null, until they are set.
 */
package com.tencent.assistant.download;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 下载结果类
 */
public final class DownloadResult
{
    public int resultCode;	//服务端返回码
    public String resultMessage;

    public DownloadResult()
    {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
    }
}
