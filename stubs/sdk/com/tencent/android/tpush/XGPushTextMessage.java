// Stand-in for the XG push SDK's XGPushTextMessage (the SDK can't be had): a pass-through text message.
// toString() lists the fields comma-separated with content second.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ",content=" + content
                + ",customContent=" + customContent + "]";
    }
}
