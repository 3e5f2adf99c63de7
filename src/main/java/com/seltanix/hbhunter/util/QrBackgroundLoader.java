/*
 * Decodes a drawable resource into a Bitmap; decodeResource gives null when it cannot decode the
 * resource.
 */
package com.seltanix.hbhunter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class QrBackgroundLoader {

    public Bitmap load(Context context, int resourceId) {
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
