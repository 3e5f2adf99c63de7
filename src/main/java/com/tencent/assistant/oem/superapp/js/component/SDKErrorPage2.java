/*
 * Code-built "no network" page: a centred column with an image, two text lines and a retry button
 * on a light background. The image and button backgrounds come from bundled assets decoded on a
 * background executor through AssertImgLoader, and callbacks receive this page to apply the
 * results. Callers attach the retry action with setRetryListener, while a separate touch listener
 * stays on the button.
 */
package com.tencent.assistant.oem.superapp.js.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.utils.DensityUtils;
import com.tencent.assistant.utils.DimensionUtils;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.sdk.core.common.util.IOUtil;
import com.tencent.assistant.utils.BackgroundExecutor;
import java.io.IOException;
import java.io.InputStream;

public class SDKErrorPage2 extends RelativeLayout {
    private AssertImgLoader imageLoader;

    private TextView titleText;

    private TextView hintText;

    ImageView errorImage;

    Button retryButton;

    Drawable normalBackground;

    Drawable pressedBackground;

    public SDKErrorPage2(Context context) {
        super(context);
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.imageLoader = new AssertImgLoader(context);
        LinearLayout linearLayout = new LinearLayout(context);
        // Gravity 1 (CENTER_HORIZONTAL) and orientation 1 (VERTICAL) stack the children in a
        // horizontally centred column.
        linearLayout.setGravity(1);
        linearLayout.setOrientation(1);
        this.errorImage = new ImageView(context);
        // Error image is a fixed 175dp square, converted to pixels for this screen's density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 175.0f), DensityUtils.dip2px(context, 175.0f));
        linearLayout.addView(this.errorImage, layoutParams);
        this.titleText = new TextView(context);
        this.titleText.setText("无法连接到网络");
        // Unit 1 is COMPLEX_UNIT_DIP, so text sizes are in density-independent pixels.
        this.titleText.setTextSize(1, 14.0f);
        this.titleText.setTextColor(-14208456);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = DensityUtils.dip2px(context, 25.0f);
        linearLayout.addView(this.titleText, layoutParams2);
        this.hintText = new TextView(context);
        this.hintText.setText("请检查网络连接是否正常");
        this.hintText.setTextSize(1, 13.0f);
        this.hintText.setTextColor(-6838351);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.topMargin = DensityUtils.dip2px(context, 14.0f);
        linearLayout.addView(this.hintText, layoutParams3);
        this.retryButton = new Button(context);
        this.retryButton.setText("   点击重试   ");
        this.retryButton.setTextSize(1, 13.0f);
        this.retryButton.setTextColor(-10245909);
        // Button is wrap-content wide and 36dp tall. Gravity 17 (CENTER) centres it within the
        // column.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, DimensionUtils.dpToPx(getContext(), 36.0f));
        layoutParams4.gravity = 17;
        layoutParams4.topMargin = DensityUtils.dip2px(context, 14.0f);
        linearLayout.addView(this.retryButton, layoutParams4);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 is CENTER_IN_PARENT, which centres the whole column on the page.
        layoutParams5.addRule(13);
        addView(linearLayout, layoutParams5);
        setBackgroundColor(-788488);
        // All three loads run on a background thread and finish in any order. Until each callback
        // runs, its image or background stays unset.
        this.imageLoader.loadAsset("superapp/appwall/error_page_img.png", new ErrorImageLoadCallback(this));
        this.imageLoader.loadAsset("superapp/appwall/state_bg_normal.9.png", new BackgroundImageLoadCallback(this));
        this.imageLoader.loadAsset("superapp/appwall/error_btn_pressed.9.png", new ButtonImageLoadCallback(this));
        this.retryButton.setOnTouchListener(new RetryButtonTouchListener(this));
    }

    public final void setRetryListener(View.OnClickListener onClickListener) {
        // Replaces only the click listener. The touch listener set in the constructor stays in
        // place.
        this.retryButton.setOnClickListener(onClickListener);
    }

    public static class AssertImgLoader {
        private Context context;

        public AssertImgLoader(Context context2) {
            if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
                System.out.print(AntiLazyLoad.class);
            }
            this.context = context2;
        }

        /**
         * Returns the decoded bitmap, or null if the asset cannot be opened or read. On
         * IOException the stream is closed quietly instead of through the normal close.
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

        public final void loadAsset(String str, LoadCallback loadCallback) {
            // Returns at once. The AssetLoadTask runs on the shared BackgroundExecutor and is
            // handed the path and callback.
            BackgroundExecutor.getInstance().execute(new AssetLoadTask(this, str, loadCallback));
        }
    }
}
