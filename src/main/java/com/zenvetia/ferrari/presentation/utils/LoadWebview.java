/*
 * Loads a URL into a WebView with JavaScript on, and mirrors page-load progress onto a progress
 * bar that hides itself at 100.
 */
package com.zenvetia.ferrari.presentation.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 在WebView中加载网页，进度显示在progressBar上
 */
public class LoadWebview {

	public static void loadWebview(String url, WebView webView, final ProgressBar progressBar) {
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});
		webView.loadUrl(url);
	}
}
