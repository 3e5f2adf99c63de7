/*
 * Shows a web page whose address comes from the launching intent's "URL" extra, in a WebView with
 * zoom, DOM storage, JavaScript and wide viewport turned on. initViews wires the back bar,
 * progress bar, chrome client, web view client and key listener, and each of these is built around
 * this activity. openExternal hands a URL to whatever app answers VIEW intents, and releasing the
 * back key closes the screen.
 */
package com.seltanix.hbhunter.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

public class WebViewWithCplShareWx extends Activity
{
	private WebView webView;
	private Context activityContext;
	private ViewGroup backLayout;
	ProgressBar progressBar;
	private String currentUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_wx_webview);
		MyApplication.getInstance().addActivity(this);

		initViews();
	}

	@TargetApi(11)
	private void initViews()
	{
		activityContext = this;

		
		backLayout = (ViewGroup) this.findViewById(R.id.llBack);
		backLayout.setOnClickListener(new WebViewShareCloseListener(this));

		webView = (WebView) this.findViewById(R.id.tvArticle);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setBlockNetworkLoads(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setBlockNetworkImage(false);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebViewChromeClient(progressBar));
		// The three removed names are Java bridge objects that some older system WebViews register
		// on their own, so page script can no longer reach them.
		if (Build.VERSION.SDK_INT >= 11)
		{
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		
		Bundle extras = getIntent().getExtras();
		// getExtras() is read without a check, so the launching intent must carry a Bundle with a
		// "URL" string.
		String cplSearchUrl = extras.getString("URL");
		webView.loadUrl(cplSearchUrl);
		webView.setWebViewClient(new CplShareWebViewClient(this));
		
		webView.setOnKeyListener(new WebViewShareKeyListener(this));
	}
	
	/*
	 * 离开本软件，进入浏览器
	 */
	final void openExternal(String url) {
		try {
			if (url.startsWith("www")) {
				url = "http://" + url;
			}
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			// If no installed app handles the VIEW intent, the ActivityNotFoundException is caught
			// and the call does nothing.
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}

	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		// The activity finishes on back key release, and returning true stops the base class from
		// also handling that key; other keys fall through to the default.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
}
