// Stand-in for the "DL" offer-wall SDK's AdType (the SDK can't be had): which list a task passed to
// DevInit.download came from. The app only passes the constants (never switches on them).
package com.belrovex;

public enum AdType {
    /** Ordinary app-install list (DevInit.getList). */
    ADLIST,
    /** Sign-in task (task_type 0 from DevInit.getTaskAdList). */
    ADSIGNTASKLIST,
    /** Timed task (task_type 1). */
    ADTIMETASKLIST,
    /** Install task (task_type 2). */
    ADINSTALLTASKLIST
}
