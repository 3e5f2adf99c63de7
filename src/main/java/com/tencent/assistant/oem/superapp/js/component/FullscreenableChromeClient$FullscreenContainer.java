package com.tencent.assistant.oem.superapp.js.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Black-backed holder for the fullscreen custom view, placed over the whole window.
 */
final class FullscreenableChromeClient$FullscreenContainer extends FrameLayout {
    public FullscreenableChromeClient$FullscreenContainer(Context context) {
        super(context);
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        setBackgroundColor(context.getResources().getColor(17170444));
    }

    /**
     * Consumes every touch its children leave unhandled, so taps never fall through to the page
     * underneath.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
