/*
 * WebChromeClient that drives a ProgressBar from page-load progress and intercepts JavaScript
 * confirm dialogs that carry a command prefix. Messages starting with #js_invoke# or #js_on# are
 * answered with confirm() and reported as handled. Null or other messages fall back to the default
 * handling.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebViewChromeClient extends WebChromeClient {

    final ProgressBar progressBar;

    WebViewChromeClient(ProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; a lower value shows it again if it was hidden and sets its
        // progress, so 40 arriving after 100 makes it visible at 40.
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == progressBar.getVisibility())
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Starts as true so prefixed messages count as handled and the WebView shows no dialog for
        // them.
        boolean returnvalue = true;
        Log.i("HbHunter", "onJsConfirm(), url: " + url + " message: " + message);
        if (message == null)
            returnvalue = super.onJsConfirm(view, url, message, result);
        else if (message.startsWith("#js_invoke#")) {
            String methodName = message.substring("#js_invoke#".length());
            if (result != null)
                result.confirm();
        } else if (message.startsWith("#js_on#")) {
            String groupId = message.substring("#js_on#".length());
            if (result != null)
                result.confirm();
        } else
            returnvalue = super.onJsConfirm(view, url, message, result);
        return returnvalue;
    }
}
