// Stand-in for the GDT (Tencent com.qq.e) SDK's banner view, which can't be had: an empty view.
package com.qq.e.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot for one app id and placement id; it shows no ad. */
public class BannerView extends FrameLayout {

    public BannerView(Context context, String appId, String placeId) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
