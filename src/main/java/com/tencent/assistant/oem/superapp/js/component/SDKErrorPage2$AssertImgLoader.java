package com.tencent.assistant.oem.superapp.js.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.core.common.util.IOUtil;
import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.utils.BackgroundExecutor;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;
import java.io.InputStream;

public class SDKErrorPage2$AssertImgLoader {
    private Context context;

    public SDKErrorPage2$AssertImgLoader(Context context2) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.context = context2;
    }

    /**
     * Blocking; run it off the UI thread, as loadAsset does. Returns null when the asset cannot be
     * opened or decoded.
     */
    final Bitmap decodeAsset(String str) {
        Bitmap decodeStream = null;
        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open(str);
            decodeStream = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            IOUtil.closeQuietly(inputStream);
        }
        return decodeStream;
    }

    /**
     * Returns at once. Decoding and the callback run through the shared background executor.
     */
    public final void loadAsset(String str, SDKErrorPage2$AssertImgLoader$LoadCallback loadCallback) {
        BackgroundExecutor.getInstance().execute(new AssetLoadTask(this, str, loadCallback));
    }
}
