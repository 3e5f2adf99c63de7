/*
 * Full-screen activity that shows an SDK web page from a URL passed as an extra, with an error
 * page layered over it. launch starts it only after the SDK is initialised. onCreate builds the
 * web view and the error page, and onPageStateChanged toggles the error page and tracks the
 * current URL. The back key is handed to the web view when the page asks to intercept it.
 */
package com.tencent.assistant.oem.superapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sdk.core.common.util.LogUtil;
import com.tencent.assistant.global.GlobalManager;
import com.tencent.assistant.net.NetworkUtils;
import com.tencent.assistant.oem.superapp.js.PageStateListener;
import com.tencent.assistant.oem.superapp.js.component.SDKErrorPage2;
import com.tencent.assistant.oem.superapp.js.component.WebViewContainer;
import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.supersdk.SDKInterfaceInner;
import com.tencent.assistant.supersdk.TADownloadSdkManager;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class HomeActivity extends Activity implements PageStateListener {

    private FrameLayout rootLayout;

    WebViewContainer webViewContainer;

    SDKErrorPage2 errorPage;

    String url;

    public HomeActivity() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
    }

    /**
     * Returns false without starting anything when the SDK interface is not initialised. Otherwise
     * it starts the activity from the global context and returns true.
     */
    public static boolean launch(String str) {
        if (!SDKInterfaceInner.getInstance().isInit()) {
            return false;
        }
        Context context = GlobalManager.self().getContext();
        Intent intent = new Intent(context, HomeActivity.class);
        // Adds FLAG_ACTIVITY_NEW_TASK (0x10000000), which Android requires when an activity is
        // started from a non-activity context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("extra_url", str);
        context.startActivity(intent);
        return true;
    }

    /**
     * Finishes on TRIM_MEMORY_COMPLETE (80) or TRIM_MEMORY_RUNNING_CRITICAL (15). Other trim
     * levels are ignored.
     */
    public void onTrimMemory(int i) {
        if (80 == i) {
            finish();
        } else if (15 == i) {
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // finish() does not return early, so the rest of onCreate still runs after this call.
        if (!TADownloadSdkManager.getInstance().isInit(this)) {
            finish();
        }
        LogUtil.log("HomeActivity", "onCreate");
        this.rootLayout = new FrameLayout(this);
        // FEATURE_NO_TITLE. Window features must be requested before setContentView, so this call
        // has to stay above it.
        requestWindowFeature(1);
        setContentView(this.rootLayout, new ViewGroup.LayoutParams(-1, -1));
        SDKInterfaceInner.getInstance().setContext(getApplicationContext());
        this.url = getIntent().getStringExtra("extra_url");
        // A non-empty URL builds the web view and starts loading. An empty one shows a network
        // toast if offline and then finishes, leaving webViewContainer null.
        if (!TextUtils.isEmpty(this.url)) {
            this.webViewContainer = new WebViewContainer(this);
            this.webViewContainer.setPageStateListener(this);
            this.rootLayout.addView(this.webViewContainer.getView());
            this.webViewContainer.loadUrl(this.url);
        } else {
            if (!NetworkUtils.isNetworkActive()) {
                Toast.makeText(this, "请确认网络是否畅通", 0).show();
            }
            finish();
        }
        this.errorPage = new SDKErrorPage2(this);
        this.errorPage.setRetryListener(new ErrorRetryClickListener(this));
        // The error page is added after the web view, so it sits on top of it in the FrameLayout.
        // It is shown when there is no active network and hidden (GONE) otherwise.
        this.rootLayout.addView(this.errorPage);
        if (NetworkUtils.isNetworkActive()) {
            this.errorPage.setVisibility(8);
        } else {
            this.errorPage.setVisibility(0);
        }
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stores the current URL, including any update from onPageStateChanged, under the same key
        // used by the launch extra.
        bundle.putString("extra_url", this.url);
    }

    protected void onResume() {
        super.onResume();
        LogUtil.log("HomeActivity", "onResume");
        this.webViewContainer.getWebView().onResume();
    }

    protected void onPause() {
        super.onPause();
        LogUtil.log("HomeActivity", "onPause");
        this.webViewContainer.getWebView().onPause();
    }

    protected void onRestart() {
        super.onRestart();
        LogUtil.log("HomeActivity", "onRestart");
    }

    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("HomeActivity", "onDestroy");
    }

    public void finish() {
        super.finish();
        LogUtil.log("HomeActivity", "finish");
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is BACK. It is consumed only when the web view exists and reports it
        // intercepts back; otherwise the default handling runs.
        if (i != 4 || this.webViewContainer.getWebView() == null || !this.webViewContainer.getWebView().isInterceptBackBtn()) {
            return super.onKeyDown(i, keyEvent);
        }
        this.webViewContainer.getWebView().onBtnBack();
        return true;
    }

    @Override
    public final void onPageStateChanged(boolean z, String str) {
        if (!TextUtils.isEmpty(str)) {
            this.url = str;
        }
        if (z) {
            this.errorPage.setVisibility(0);
        } else {
            this.errorPage.setVisibility(8);
        }
    }
}
