/*
 * Receives the activity's replies for a running AuthWebService and changes that task's fields,
 * which its background loop polls. Code 528 adds the entered credentials to the pending POST body
 * and clears formPending so the loop sends it. Code 1280 sets the error fields and stops the loop,
 * which then reports a failure to the callback. Other codes are ignored.
 */
package com.fs.psm.android.authentication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;

class WebServiceHandler extends Handler {
    final private AuthWebService webService;

	WebServiceHandler( AuthWebService webService )
    {
        this.webService = webService;
    }

	@Override
	public void handleMessage(Message msg) {

		switch(msg.arg1) {
			// Login form data sent back by the activity
			case 528: {
				Log.d(webService.logTag, "************** Returned to Web Service");

				Bundle data = msg.peekData();
				String msisdn = data.getString("msisdn");
				String password = data.getString("password");
				String rememberMe =  data.getString("rememberMe");
				Log.d(webService.logTag, "************** Form data: " + msisdn + "," + rememberMe);
				try {
					// jsonData already holds emcIdpcontext from the form step, so the POST carries
					// all four fields. They are written before formPending is cleared, because
					// clearing it lets the loop post jsonData.
					webService.jsonData.put("emcIdpusername", msisdn);
					webService.jsonData.put("emcIdppassword", password);
					webService.jsonData.put("emcIdprememberme", rememberMe);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				webService.formPending = false;
				break;
			}
			// Login aborted by the activity
			case 1280 : {
				Log.d(webService.logTag, "************** Activity aborted");
				webService.errorMessage = "Error de conexión";
				webService.responseString = "Identificación interrumpida";
				webService.running = false;
				break;
			}
			default:
				break;
		}
	}
}
