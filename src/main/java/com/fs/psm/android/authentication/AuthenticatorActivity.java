/*
 * Account login screen. onCreate reads the auth type, shows a progress bar and calls
 * startAuthentication, which publishes a static handler and asks ServerConfig.authenticator for a
 * token. loadLoginForm shows the login HTML, whose script bridge posts credentials to that
 * handler. finishLoginSuccess stores the account with token and session user data; errors, back
 * navigation and extra accounts end through finishLoginError.
 */
package com.fs.psm.android.authentication;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fs.loyalty.android.R;

import java.net.URLEncoder;

public class AuthenticatorActivity extends AccountAuthenticatorActivity {

	protected final String tag = getClass().getSimpleName();
	/**
	 * Static so WebAppInterface can reach it through getHandler. It stays null until
	 * startAuthentication replaces it.
	 */
	protected static Handler      handler        = null;
	protected FrameLayout 		  frameLayout;
	protected WebView			  webView;
	protected ProgressBar		  progressBar;
	/**
	 * Only read in this class; sendCancelMessage does nothing while it is null.
	 */
	protected Handler 			  pendingHandler = null;
	protected String			  authType;
	protected AccountManager      accountManager;
	/**
	 * Read from the ACCOUNT_TYPE extra and used to find existing accounts. It can differ from the
	 * type carried in the result intent.
	 */
	protected String 			  accountType 	 = null;
	
	public static Handler getHandler() {
		return handler;
	}

	
	/**
	 * Missing extras in the intent end up as null user data on the account.
	 */
	protected void finishLoginSuccess(Intent intent) {
		Log.d("psm", tag+"> finishLoginSuccess");
		String name = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		String password = intent.getStringExtra("USER_PASS");
		String accountType = intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
		final Account account = new Account(name, accountType);
		String idpSes    = intent.getStringExtra("IdpSes");
		String psmidus   = intent.getStringExtra("psmidus");
		String idpNet    = intent.getStringExtra("IdpNet");
		String idpSesper = intent.getStringExtra("IdpSesPer");
		String psmsamlat = intent.getStringExtra("PSMSimpleSAMLAuthToken");
		String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
		String authType = this.authType;
		
		// If an account of this type already exists, it is removed first
		final Account[] accounts = accountManager.getAccountsByType(this.accountType);
		// With exactly one existing account, removal runs asynchronously and AccountCallback
		// receives every value needed to continue. This method does not finish the activity in
		// that case.
		switch (accounts.length) {
		case 1:
			Handler mHandler = new Handler();
			AccountCallback accountCallback = new AccountCallback(this, account, password, authType, authToken, idpSes, psmidus, idpNet, idpSesper, psmsamlat, intent);
			accountManager.removeAccount(accounts[0], accountCallback, mHandler);
			break;
		case 0:
			Log.d("psm", tag+"> finishLogin > addAccountExplicitly");
			accountManager.addAccountExplicitly(account, password, null);
			accountManager.setAuthToken(account, authType, authToken);
			accountManager.setUserData( account, "IdpSes", idpSes);
			accountManager.setUserData( account, "psmidus", psmidus);
			accountManager.setUserData( account, "IdpNet", idpNet);
			accountManager.setUserData( account, "IdpSesPer", idpSesper);
			accountManager.setUserData(account, "PSMSimpleSAMLAuthToken", psmsamlat);

			setAccountAuthenticatorResult(intent.getExtras());
			setResult(RESULT_OK, intent);
			finish();
			break;
		// Two or more accounts of the type end the login with an error instead of picking one.
		default:
			Bundle result = new Bundle();
			result.putString(AccountManager.KEY_ERROR_MESSAGE, "Too many accounts");
			Intent accountIntent = new Intent();
			accountIntent.putExtras(result);
			finishLoginError(accountIntent);
			break;
		}
	}

	protected void finishLoginError(Intent intent) {
		Log.d("psm", tag+"> finishLoginError");
		// The error is reported through KEY_ERROR_MESSAGE in the extras, with the same RESULT_OK
		// code used for success.
		setAccountAuthenticatorResult(intent.getExtras());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void loadLoginForm(String html) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUserAgentString("psmandroidapp.mobile");
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.requestFocus(View.FOCUS_DOWN);
		
		// Exposes WebAppInterface to page script as "Android", which lets the form call sendCreds.
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		webView.getSettings().setUserAgentString("psmandroidapp.mobile");
		
		webView.setWebViewClient(new LoginWebViewClient(this));
		// Turns each text input into type tel, which Android shows with a phone keypad.
		html = html.replaceAll("type\\=\"text\"", "type=\"tel\"");
		// loadData gets percent-encoded content. URLEncoder writes spaces as '+', and they are
		// turned back into spaces; a literal '+' was already encoded as %2B, so it is not
		// affected.
		html = URLEncoder.encode(html).replaceAll("\\+"," ");
        Log.v("loadLoginForm", html);

        webView.loadData(html, "text/html", "utf-8");


	}
	
	public void startAuthentication() {
		accountType = this.getIntent().getStringExtra("ACCOUNT_TYPE");
		Log.d("psm", tag+"> Started authenticating");
		// The handler must exist before the token request starts, because the page can send
		// credentials at any time afterwards.
		handler = new ActivityHandler(this);
		
		try {
			// A failure thrown by the request only shows a toast, and the screen stays open.
			ServerConfig.authenticator.requestAuthToken(null, null, this.authType, this);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	public void sendCancelMessage() {
		if (pendingHandler != null) {
			Message msg = pendingHandler.obtainMessage();
			msg.arg1 = 1280;
			pendingHandler.sendMessage(msg);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first steps back through the focused web view's history. Only when there is none
		// does the login end with an error.
		boolean bGoBack = false;
		View wv = getCurrentFocus();
		if (wv != null) {
			if (wv instanceof WebView) {
				WebView webView = (WebView) wv;
				
				if (webView.canGoBack()) {
					webView.goBack();
					bGoBack = true;
				}
			}
		}
		
		if (!bGoBack) {
			Bundle result = new Bundle();
			result.putString(AccountManager.KEY_ERROR_MESSAGE, "Identificación interrumpida");
			Intent accountIntent = new Intent();
			accountIntent.putExtras(result);
			finishLoginError(accountIntent);
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Log.d("psm", tag+"> onCreate");
		setContentView(R.layout.act_login);
		accountManager = AccountManager.get(getBaseContext());
		authType = getIntent().getStringExtra("AUTH_TYPE");
		// This default is used when the caller passes no AUTH_TYPE extra.
		if (authType == null) authType = "Full access";
		frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar)  findViewById(R.id.progressBar);
		// Brought to the front so it draws above its sibling views.
		progressBar.bringToFront();
		progressBar.setVisibility(View.VISIBLE);
		startAuthentication();
	}

	@Override
	public void onDestroy () {
		Log.d(tag, "!!!!!!!!!!!!!!!!!!!!!!!! Destroyed");
		sendCancelMessage();
		super.onDestroy();
	}

	@Override
	public void onPause () {
		Log.d(tag, "!!!!!!!!!!!!!!!!!!!!!!!! Paused");
		super.onPause();
	}
	
	@Override
	public void onStop () {
		Log.d(tag, "!!!!!!!!!!!!!!!!!!!!!!!! Stopped");
		// Runs on every stop, and the cache clear includes disk files. The cancel message is sent
		// here and again in onDestroy, so the pending handler can get it twice.
		webView.clearCache(true);
		sendCancelMessage();
		super.onStop();
	}
	
}
