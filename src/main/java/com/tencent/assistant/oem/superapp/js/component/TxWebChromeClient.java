/*
 * Minimal chrome client that keeps the listener it is given and leaves progress and title
 * callbacks with empty bodies, so those page events have no effect here.
 */
package com.tencent.assistant.oem.superapp.js.component;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TxWebChromeClient extends WebChromeClient {

    /**
     * File-chooser request code 100 is exposed for callers matching activity results.
     */
    public static final int FILECHOOSER_RESULTCODE = 100;

    private TxWebView$WebChromeClientListener listener = null;

    public TxWebChromeClient(TxWebView$WebChromeClientListener webChromeClientListener) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.listener = webChromeClientListener;
    }

    public void onProgressChanged(WebView webView, int i) {
    }

    public void onReceivedTitle(WebView webView, String str) {
    }
}
