// Stand-in for the Baidu mobads SDK's banner view (com.baidu.mobads.AdView), which can't be had: an empty view.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot for one placement id; it shows no ad. */
public class AdView extends FrameLayout {

    public AdView(Context context, String placeId) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
