/*
 * Turns login results into messages for the AuthenticatorActivity handler. On success, each
 * present JSON field is copied into the instance fields, packed into an AuthUser and sent as
 * Serializable "authUser" with arg1 256. On failure the "error" value picks the message: arg1 512
 * carrying the HTML form, arg1 1024 carrying the connection-error response, or only a log line for
 * "DAT"; any other value sends nothing. A JSONException is printed and swallowed, so in that case
 * the activity gets no message.
 */
package com.fs.psm.android.authentication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements LoginCallback{
	

	/**
	 * These fields outlive a single call: a key that is missing or null in a later success keeps
	 * the earlier value, and that old value goes into the new AuthUser.
	 */
	String psmId = null;
	String msisdn = null;
	String psmIdUs = null;
	String idpSession = null; 
	String idpSessionPersistent = null;
	String idpNet = null;
	String samlAuthToken = null;
	
	
    @Override
	public void onLoginSuccess(JSONObject json) {
        Handler accountHandler;

        // Each element of the credentials arrives as a separate JSON field. The psmidus
        // value is replaced by the stored client id when one is available.

        try {
            if (!json.isNull("psmid"))
                psmId = json.getString("psmid");

            // The stored client id is consulted only when the JSON carries a non-null psmidus;
            // without that key psmIdUs stays as it was, even if a client id is stored.
            if (!json.isNull("psmidus")) {
                psmIdUs = ServerConfig.getClientId();
                if (psmIdUs == null)
                    psmIdUs = json.getString("psmidus");
            }

            if (!json.isNull("IdpSes"))
                idpSession = json.getString("IdpSes");

            if (!json.isNull("msisdn"))
                msisdn = json.getString("msisdn");

            if (!json.isNull("IdpNet"))
                idpNet = json.getString("IdpNet");

            if (!json.isNull("IdpSesPer"))
                idpSessionPersistent = json.getString("IdpSesPer");

            if (!json.isNull("PSMSimpleSAMLAuthToken"))
                samlAuthToken = json.getString("PSMSimpleSAMLAuthToken");

            // Store values using an AuthUser object
            AuthUser authUser = new AuthUser(msisdn, psmId, psmIdUs, idpSession, idpNet,
                    idpSessionPersistent, samlAuthToken);

            Log.d("----------", authUser.toString());

            // Hand the credentials over to the authenticator activity
            accountHandler = AuthenticatorActivity.getHandler();

            Message authUserMsg = Message.obtain();
            // The receiver tells message kinds apart by arg1 alone, so 256, 512 and 1024 must stay
            // distinct.
            authUserMsg.arg1 = 256;
            Bundle userBundle = new Bundle();
            userBundle.putSerializable("authUser", authUser);
            authUserMsg.setData(userBundle);
            accountHandler.sendMessage(authUserMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFailure(JSONObject json) {

        Handler accountHandler;

        try {
            accountHandler = AuthenticatorActivity.getHandler();

            // Check the type of error received
            if (json.getString("error").equals("SHOW_HTML")) {
                Message msg = Message.obtain();
                msg.arg1 = 512;
                // A missing response key throws here, before the send, so the activity gets no
                // message.
                String response = json.getString("response");
                Bundle bundle = new Bundle();
                bundle.putString("loginform", response);
                msg.setData(bundle);

                accountHandler.sendMessage(msg);
            } else if (json.getString("error").equals(
                    "Error de conexi\u00f3n")) {
                Message msg = Message.obtain();
                msg.arg1 = 1024;
                String response = json.getString("response");
                Bundle bundle = new Bundle();
                // The bundle key is the error text itself, so the receiver must read it with that
                // exact string.
                bundle.putString("Error de conexi\u00f3n", response);
                msg.setData(bundle);

                accountHandler.sendMessage(msg);
            } else if (json.getString("error").equals("DAT")) {
                Log.i("-------------", "no hay conexi\u00f3n de datos");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
}
