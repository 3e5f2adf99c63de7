// Stand-in for the XG push SDK's XGPushClickedResult (the SDK can't be had): what happened to a shown
// notification (action type 0 = opened, 2 = cleared) plus its custom content.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long actionType;
    private final String customContent;

    XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ",customContent=" + customContent + "]";
    }
}
