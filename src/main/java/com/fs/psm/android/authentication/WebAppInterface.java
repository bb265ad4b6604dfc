/*
 * Methods that page script calls as "Android". sendCreds packs the entered credentials into a
 * Bundle and posts them to AuthenticatorActivity's static handler; the other two only log.
 */
package com.fs.psm.android.authentication;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
	public AuthenticatorActivity activity;
	
	
	WebAppInterface(AuthenticatorActivity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
	public void saveSession(String saveSession) {
		if (Boolean.parseBoolean(saveSession)) {
			Log.d("ajsi", ">>>>>>>>>>>>>>>>>>>>>>>>>saveSession = true");
		} else {
			Log.d("ajsi", ">>>>>>>>>>>>>>>>>>>>>>>>>saveSession = false");
		}
	}
	
	@JavascriptInterface
	public void sendCreds(String msisdn, String password, String remember) {
		Log.d("ajsi", ">>>>>>>>>>>>>>>>>>>>>>>>> received creds");
		// Bridge calls arrive on a WebView background thread, so the work goes to the handler as a
		// message. getHandler stays null until startAuthentication runs.
		Message msg = Message.obtain();
		msg.arg1 = 544;
		Bundle data = new Bundle();
		data.putString("msisdn", msisdn);
		data.putString("password", password);
		data.putString("rememberMe", remember);
		msg.setData(data);
		AuthenticatorActivity.getHandler().sendMessage(msg);
	}
	
	@JavascriptInterface
	public void showLoginForm() {
		Log.d("ajsi", ">>>>>>>>>>>>>>>>>>>>>>>>>showLoginForm()");
	}
}
