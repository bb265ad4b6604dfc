/*
 * Runs on the activity side of the login exchange and dispatches on msg.arg1 codes. A success
 * message carries an AuthUser that is copied into account-manager result extras. An error message
 * becomes an errorMessage extra. A form message stores the sender's Handler as the activity's
 * pendingHandler and shows the HTML form. A submit message hides the form and forwards its fields
 * to that pendingHandler with code 528, so a 512 message must arrive before any 544.
 */
package com.fs.psm.android.authentication;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class ActivityHandler extends Handler {

	final private AuthenticatorActivity activity;

    ActivityHandler( AuthenticatorActivity activity )
    {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {

		Log.d("psm", activity.tag + "> handleMessage " + msg.arg1);
		// Codes not listed fall through the switch and are ignored.
		switch(msg.arg1) {
			// Authentication succeeded
			case 256: {
				Bundle data = msg.peekData();

				Bundle result = new Bundle();
				AuthUser authUser = (AuthUser)data.getSerializable("authUser");
				result.putString(AccountManager.KEY_ACCOUNT_NAME, authUser.getAccountName());
				// The account type is fixed here and does not depend on anything in the message.
				result.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.fs.loyalty.android");
				result.putString(AccountManager.KEY_AUTHTOKEN, authUser.getAuthToken());
				result.putString("psmidus", authUser.getPsmidUs());
				result.putString("IdpSes", authUser.getIdpSession());
				result.putString("IdpNet", authUser.getIdpNet());
				result.putString("IdpSesPer", authUser.getIdpSessionPersistent());
				result.putString("PSMSimpleSAMLAuthToken", authUser.getSimpleSamlAuthToken());
				// USER_PASS is always the literal default, because the password typed into the web
				// form is not copied into this bundle.
				result.putString("USER_PASS", "default");
				Intent intent = new Intent();
				intent.putExtras(result);

				// The auth success
				activity.finishLoginSuccess(intent);
				break;
			}
			// Authentication error
			case 1024: {
				Bundle data = msg.peekData();
				activity.progressBar.setVisibility(View.GONE);
				String errorMsg = data.getString("Error de conexión");
				Log.d(activity.tag, "> Error received " + errorMsg);
				Bundle error = new Bundle();
				error.putString("errorMessage", errorMsg);
				Intent intent = new Intent();
				intent.putExtras(error);
				// The authentication failed
				activity.finishLoginError(intent);
				break;
			}
			// Show the login form received by the web service
			case 512: {
				Bundle data = msg.peekData();
				// msg.obj is the web service's own handler, sent along with code 512. Keeping it
				// is what lets the 544 case below reply to the request that is still running.
				activity.pendingHandler = (Handler)msg.obj;
				Log.d("psm", activity.tag + "> SHOW_LOGIN_MSG: " + ((Handler)msg.obj).toString());
				activity.frameLayout.setVisibility(View.VISIBLE);
				activity.frameLayout.bringToFront();
				activity.progressBar.setVisibility(View.GONE);
				String emcIdpForm = data.getString("loginform");
				activity.loadLoginForm(emcIdpForm);
				break;
			}
			// Forward the submitted login form to the web service
			case 544: {
				activity.frameLayout.setVisibility(View.INVISIBLE);
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.progressBar.bringToFront();
				// WebServiceHandler treats code 528 as returned form data. It adds these three
				// fields to the pending POST body and releases the web service's wait loop.
				Message fwdLoginMsg = activity.pendingHandler.obtainMessage();
				fwdLoginMsg.arg1 = 528;
				Bundle data = msg.peekData();
				Bundle formData = new Bundle();
				formData.putString("msisdn", data.getString("msisdn"));
				formData.putString("password", data.getString("password"));
				formData.putString("rememberMe", data.getString("rememberMe"));
				fwdLoginMsg.setData(formData);
				activity.pendingHandler.sendMessage(fwdLoginMsg);
				break;
			}
		}


	}
}
