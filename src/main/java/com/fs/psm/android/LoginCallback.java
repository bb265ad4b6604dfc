/*
 * Handles the handshake response for SessionManager.login. A "psmid" value in the success JSON
 * becomes the new auth token and is saved. A 302 or 303 error, or unparsable JSON, switches to
 * SessionManager.loginFallback, which logs out and asks the account manager for a token. A
 * successful result is passed on to the caller as null.
 */
package com.fs.psm.android;

import android.app.Activity;
import android.widget.ProgressBar;

import com.fs.barcode.ResultCallback;
import com.fs.barcode.cache.CacheException;
import com.fs.psm.android.api.BaseResponseHandler;

import java.net.HttpURLConnection;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends BaseResponseHandler {
  final SessionManager session;
  private final ResultCallback callback;
  private final PsmApplication application;
  private final Activity activity;
  private final ProgressBar progressBar;

  LoginCallback(final SessionManager session, final ResultCallback callback,
    final PsmApplication application, final Activity activity, final ProgressBar progressBar) {
    this.session = session;
    this.callback = callback;
    this.application = application;
    this.activity = activity;
    this.progressBar = progressBar;
  }

  @Override
  public void onApiError(final CacheException ex) {
    super.onApiError(ex);
    // Only temporary redirects trigger the fallback; any other API error goes to the base handler
    // alone, and the caller's callback is not called here.
    switch(ex.getCode()) {
      case HttpURLConnection.HTTP_MOVED_TEMP:
      case HttpURLConnection.HTTP_SEE_OTHER:
        session.loginFallback(application, activity, progressBar, callback);
        break;
      default:
        break;
    }
  }

  @Override
  public void onData(Object data) throws ParseException, JSONException {
    handleLoginResult((Void)data);
  }

  public void handleLoginResult(final Void result)
    throws ParseException, JSONException {
    // The base handler sees the data first; the caller is then told with a null result, and a null
    // callback is skipped.
    super.onData(result);
    if (callback != null) {
      callback.onResult(null);
    }
  }

  @Override
  public void onJsonError(JSONException e) {
    super.onJsonError(e);
    session.loginFallback(application, activity, progressBar, callback);
  }

  @Override
  public void onSuccessResponse(final JSONObject json) throws ParseException, JSONException {
    // The token is stored and persisted before the base handler runs, so the cookie header already
    // carries the new "psmid" value by then.
    if (json.has("psmid")) {
      session.setAuthToken(json.getString("psmid"));
      session.savePreferences();
    }
    super.onSuccessResponse(json);
  }
}
