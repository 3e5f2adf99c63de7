/*
 * WebChromeClient that takes its activity from the listener and handles three things. It shows a
 * dialog for geolocation requests and strips a named JavaScript interface each time a title
 * arrives. It also shows page-supplied custom views full screen, in a black container attached to
 * the window's decor view. onShowCustomView and onHideCustomView share the customView, container,
 * callback and saved orientation fields. A show must be paired with a hide before another custom
 * view is accepted.
 */
package com.tencent.assistant.oem.superapp.js.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.utils.DeviceUtils2;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Method;
import android.content.Context;
import android.view.MotionEvent;

public class FullscreenableChromeClient extends WebChromeClient {

    /**
     * Shared match-parent layout params used both for the custom view inside the container and for
     * the container inside the decor view.
     */
    private static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Orientation saved at show time so onHideCustomView can restore it.
     */
    private int originalOrientation;
    private Activity activity = null;
    private TxWebView$WebChromeClientListener listener = null;
    private View customView;
    private FrameLayout fullscreenContainer;

    public FullscreenableChromeClient(TxWebView$WebChromeClientListener webChromeClientListener) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.listener = webChromeClientListener;
        this.activity = webChromeClientListener.getActivity();
    }

    /**
     * Progress updates are ignored.
     */
    public void onProgressChanged(WebView webView, int i) {
    }

    /**
     * With no activity, or one that is finishing, the request is denied at once. Otherwise the
     * dialog calls the callback once: OK allows, while Cancel or dismissal denies. The third
     * argument false means the decision is not retained.
     */
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        final String origin = str;
        final GeolocationPermissions.Callback permissionCallback = callback;
        if (this.activity == null || this.activity.isFinishing()) {
            permissionCallback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setTitle(origin)
                .setMessage("该网页请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        permissionCallback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    public void onReceivedTitle(WebView webView, String str) {
        if (webView != null) {
            // Result is discarded.
            webView.getUrl();
        }
        if (webView != null) {
            // Remove the searchBoxJavaBridge_ interface through reflection
            try {
                // Looks the method up by reflection and runs it on every received title, so the
                // named interface is removed even if it is added again later. Any failure is only
                // printed.
                Method method = webView.getClass().getMethod("removeJavascriptInterface", String.class);
                if (method != null) {
                    method.invoke(webView, "searchBoxJavaBridge_");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only on API 14 and above. If a custom view is already showing, the new one is refused
     * at once through its own callback. Otherwise the orientation is saved and the view is wrapped
     * in a full-size container on the decor view. The window then goes full screen, and the
     * callback is kept for onHideCustomView.
     */
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback2) {
        if (Build.VERSION.SDK_INT >= 14) {
            if (this.customView != null) {
                customViewCallback2.onCustomViewHidden();
                return;
            }
            this.originalOrientation = this.activity.getRequestedOrientation();
            FrameLayout frameLayout = (FrameLayout) this.activity.getWindow().getDecorView();
            this.fullscreenContainer = new FullscreenContainer(this.activity);
            this.fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
            frameLayout.addView(this.fullscreenContainer, MATCH_PARENT_PARAMS);
            this.customView = view;
            setFullscreen(true);
            this.customViewCallback = customViewCallback2;
        }
    }

    /**
     * Same as the two-argument version, but it also applies the orientation the page asked for.
     * onHideCustomView later puts back the saved one.
     */
    public void onShowCustomView(View view, int i, WebChromeClient.CustomViewCallback customViewCallback2) {
        if (Build.VERSION.SDK_INT >= 14) {
            if (this.customView != null) {
                customViewCallback2.onCustomViewHidden();
                return;
            }
            this.originalOrientation = this.activity.getRequestedOrientation();
            FrameLayout frameLayout = (FrameLayout) this.activity.getWindow().getDecorView();
            this.fullscreenContainer = new FullscreenContainer(this.activity);
            this.fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
            frameLayout.addView(this.fullscreenContainer, MATCH_PARENT_PARAMS);
            this.customView = view;
            setFullscreen(true);
            this.customViewCallback = customViewCallback2;
            this.activity.setRequestedOrientation(i);
        }
    }

    public void onHideCustomView() {
        if (this.customView != null) {
            // setFullscreen runs while customView is still set, so clearSystemUi gets the real
            // view. After that the container is detached, the fields are cleared, WebView is told
            // the view is hidden and the orientation is restored.
            setFullscreen(false);
            ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.fullscreenContainer);
            this.fullscreenContainer = null;
            this.customView = null;
            this.customViewCallback.onCustomViewHidden();
            this.activity.setRequestedOrientation(this.originalOrientation);
        }
    }

    private void setFullscreen(boolean z) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (z) {
            // 1024 is FLAG_FULLSCREEN. -1025 equals ~1024, which clears only that bit and leaves
            // the other flags untouched.
            attributes.flags |= 1024;
        } else {
            attributes.flags &= -1025;
            if (this.customView != null) {
                clearSystemUi(this.customView);
            } else {
                clearSystemUi(null);
            }
        }
        window.setAttributes(attributes);
    }

    /**
     * Calls setSystemUiVisibility(0) by reflection to reset system UI flags on API 14 and above.
     * Every exception is swallowed: a null view throws a NullPointerException inside the try and
     * nothing happens.
     */
    private static void clearSystemUi(View view) {
        if (DeviceUtils2.getSdkVersion() >= 14) {
            try {
                view.getClass().getMethod("setSystemUiVisibility", Integer.TYPE).invoke(view, 0);
            } catch (Exception e) {
            }
        }
    }

    static final class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
                System.out.print(AntiLazyLoad.class);
            }
            // 17170444 is the platform black color resource, giving the full-screen container a
            // black background.
            setBackgroundColor(context.getResources().getColor(17170444));
        }

        public final boolean onTouchEvent(MotionEvent motionEvent) {
            // Consumes every touch, so touches that miss the custom view never reach the page
            // underneath.
            return true;
        }
    }
}
