/*
 * Handles WebView load events for PsmWebView. It shows the progress bar when a page starts and
 * hides it when loading finishes or fails. A Google Play link with an id is handed to the market
 * app and the activity finishes. A load error shows an HTML dialog whose OK also finishes the
 * activity. mailto, sms and tel links open in other apps. The web view's context is cast to
 * Activity on these paths.
 */
package com.fs.psm.android.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fs.barcode.UrlUtils;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class PsmWebViewClient extends WebViewClient {
	final PsmWebView webView;

	PsmWebViewClient(PsmWebView _webView) {
		this.webView = _webView;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.v(this.webView.TAG(), "onPageFinished(" + url + ")");
		
		// Ocultar el progress bar al acabar de cargar la pagina
		this.webView.hideProgressBar();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.v(this.webView.TAG(), "onPageStarted(" + url + ")");
		
		String gplayPrefixOld = "market:";
		String gplayPrefixNew = "play.google.com";
		String playId = null;
		
		if(url.startsWith(gplayPrefixOld)) {
			playId = UrlUtils.getQueryParameter(url, "id");
		}
		if(url.contains(gplayPrefixNew)) {
			playId = UrlUtils.getQueryParameter(url, "id");
		}
		
		// Only a non-null id triggers the hand-off. Other pages load normally.
		if(playId!=null) {
			// Abrir la ficha en Google Play y cerrar la actividad actual
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + playId));
			Activity activity = (Activity)this.webView.getContext();
			
			activity.startActivity(marketIntent);
			activity.finish();
		}
		
		// Mostrar el progress bar
		this.webView.showProgressBar(false);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.v(this.webView.TAG(), "onReceivedError(" + errorCode + "," + failingUrl +  ")");
		
		// The progress bar is hidden before the dialog because onPageFinished may not follow a
		// failed load.
		this.webView.hideProgressBar();
		String message = "Se ha producido un error al cargar la p\u00e1gina web " + failingUrl;
		
		HtmlAlertDialog errorDialog = new HtmlAlertDialog(this.webView.getContext());
		errorDialog.setTitleText("Por ser de Ejemplotel");
		errorDialog.setMessage(message);
		
		// ErrorDialogListener finishes the host activity on OK, so a failed load closes the
		// screen.
		errorDialog.setListener(new ErrorDialogListener(this));
		errorDialog.show();
	}

	/**
	 * mailto, sms and tel are started as ACTION_VIEW intents, and true stops the WebView from
	 * loading them itself. Without an app for the link, nothing opens and the page stays.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.v(this.webView.TAG(), "shouldOverrideUrlLoading(" + url + ")");
		
		Activity activity = (Activity)this.webView.getContext();
		// Only the else branch sets this to false and lets the WebView load the URL itself, which
		// covers http and any other scheme. If startActivity throws, the value stays true.
		boolean processed = true;
		
		try {
			if(url.startsWith("mailto:")) {
				Uri mail = Uri.parse(url);
				activity.startActivity(new Intent(Intent.ACTION_VIEW, mail));
			}
			
			else if(url.startsWith("sms:")) {
				Uri call = Uri.parse(url);
				activity.startActivity(new Intent(Intent.ACTION_VIEW, call));			
			}
			
			else if(url.startsWith("tel:")) {
				Uri call = Uri.parse(url);
				activity.startActivity(new Intent(Intent.ACTION_VIEW, call));			
			}
			
			else {
				processed = false;
			}
		}
		catch(ActivityNotFoundException ex) {
			Log.w(this.webView.TAG(), "shouldOverrideUrlLoading(" + url + ")", ex);
		}
		
		return processed;
	}
}
