/*
 * Layout holding one PsmWebView. On init it reads URL, user agent and cookies from the hosting
 * activity's intent extras and loads the page.
 */
package com.fs.psm.android.activities.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.PsmWebView;

import java.util.List;

public class WebViewLayout extends BaseLayout {

	protected PsmWebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	public WebViewLayout(Context context) {
		super(context);
		this.webView = new PsmWebView(context);
		addView(this.webView);
	}

	@Override
	protected void onInit() {
		super.onInit();

		// getExtras returns null for an intent without extras, so the activity must have been
		// started with the extras written by createIntent.
		Bundle extras = getActivity().getIntent().getExtras();
		String url = extras.getString("url");
		String userAgent = extras.getString("userAgent");
		List<String> cookieStrList = extras.getStringArrayList("cookieStrList");

		if (!StringUtils.isEmpty(userAgent)) {
			this.webView.appendUserAgent(userAgent);
		}

		loadUrl(url, cookieStrList);
	}

	public void loadUrl(String url, List<String> cookieStrList) {
		// Los PDF sin parámetros se muestran con el visor de Google Docs
		if (url.endsWith(".pdf") && !url.contains("?")) {
			url = "https://docs.google.com/gview?embedded=true&url=" + url;
		}

		this.webView.load(url, cookieStrList);
	}
}
