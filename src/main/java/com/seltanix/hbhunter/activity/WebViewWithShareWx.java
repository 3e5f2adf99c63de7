/*
 * Activity that loads the "URL" string extra of its launching intent into a WebView with
 * JavaScript, DOM storage, zoom controls and wide-viewport fitting enabled. Progress goes to
 * WebViewChromeClient with the progress bar, navigation to WebViewShareClient and keys to
 * WebViewShareKeyListener. Clicks on the back area go to WebViewShareCloseListener.
 */
package com.seltanix.hbhunter.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltanix.hbhunter.R;

public class WebViewWithShareWx extends Activity {

	private WebView webView;
	private ViewGroup backLayout;
	ProgressBar progressBar;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_wx_webview);
		initViews();
	}

	/**
	 * TargetApi silences lint for the HONEYCOMB-only removeJavascriptInterface calls, which the
	 * SDK check below guards at run time.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews() {
		context = this;
		backLayout = (ViewGroup)findViewById(R.id.llBack);
		backLayout.setOnClickListener(new WebViewShareCloseListener(this));

		webView = (WebView) findViewById(R.id.tvArticle);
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
		// removeJavascriptInterface exists from API 11, so older devices skip the removal of these
		// three named interfaces.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			 webView.removeJavascriptInterface("searchBoxJavaBridge_");
			 webView.removeJavascriptInterface("accessibility");
		     webView.removeJavascriptInterface("accessibilityTraversal");
		}		
		
		// Precondition: the launching intent must carry extras holding the key URL.
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("URL");
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewShareClient(this));
		webView.setOnKeyListener(new WebViewShareKeyListener(this));

	}

}
