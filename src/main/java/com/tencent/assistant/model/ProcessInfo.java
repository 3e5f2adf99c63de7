/*
 * Plain holder for a process's pid, uid, name and importance. The constructor fills the fields
 * once, and they stay public and mutable.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ProcessInfo {
    public int pid;
    public int importance;
    public String processName;
    public int uid;

    public ProcessInfo(int pid, int uid, String processName, int importance) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.pid = pid;
        this.uid = uid;
        this.processName = processName;
        this.importance = importance;
    }
}
