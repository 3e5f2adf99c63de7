package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's XGPushShowedResult: a notification that was shown.
 * The app only prints it.
 */
public class XGPushShowedResult {

    private final String title;
    private final String content;

    XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ",content=" + content + "]";
    }
}
