/*
 * Receives the result of the account manager's auth token request and copies it into the shared
 * SessionManager. The token, account name and error fields come from the result bundle. The
 * session values come from the stored account's user data when that account is found. The callback
 * then either reports the bundle's error, or builds the cookie header, persists the session,
 * clears WebView session cookies and reports success. Any exception before that point is reported
 * through onError instead.
 */
package com.fs.psm.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;

import com.fs.barcode.ResultCallback;
import com.fs.psm.android.authentication.ServerConfig;

class AuthTokenCallback implements AccountManagerCallback {
  final SessionManager session;
  private final AccountManager manager;
  private final ResultCallback callback;

  AuthTokenCallback(final SessionManager session,
    final AccountManager manager, final ResultCallback callback) {
    this.session = session;
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void run(final AccountManagerFuture future) {
    try {
      final Bundle bundle = (Bundle)future.getResult();
      Log.d(SessionManager.getLogTag(), "bundle = " + bundle.keySet());
      // A bundle without a token is treated as a failure and goes to the catch block, so no
      // session field is changed.
      if (bundle.getString("authtoken") == null) {
        throw new Exception("Invalid bundle");
      }
      session.authToken = bundle.getString("authtoken");
      session.accountName = bundle.getString("authAccount");
      session.errorCode = bundle.getString("errorCode");
      session.errorMessage = bundle.getString("errorMessage");
      Log.d(SessionManager.getLogTag(), "authToken = " + SessionManager.redact(session.authToken));
      Log.d(SessionManager.getLogTag(), "accountName = " + session.accountName);
      Log.d(SessionManager.getLogTag(), "errorCode = " + session.errorCode);
      Log.d(SessionManager.getLogTag(), "errorMessage = " + session.errorMessage);
      // The bundle's account name selects the stored account; when none matches, the session
      // fields below keep whatever values they already held.
      final Account[] accounts = manager.getAccountsByType("com.fs.loyalty.android");
      Account account = null;
      if (accounts.length == 0) {
        Log.d(SessionManager.getLogTag(), "No accounts");
      } else {
        for (int i = 0; i < accounts.length; ++i) {
          if (accounts[i].name.equals(session.accountName)) {
            account = accounts[i];
            break;
          }
        }
      }
      if (account != null) {
        session.idpSession = manager.getUserData(account, "IdpSes");
        // A client id from ServerConfig wins; the account's stored "psmidus" value is read only
        // when ServerConfig returns null.
        session.nodeSession = ServerConfig.getClientId();
        if (session.nodeSession == null) {
          session.nodeSession = manager.getUserData(account, "psmidus");
        }
        session.idpSessionPer = manager.getUserData(account, "IdpSesPer");
        session.idpSessionNet = manager.getUserData(account, "IdpNet");
        session.spSamlToken = manager.getUserData(account, "PSMSimpleSAMLAuthToken");
      }
      Log.d(SessionManager.getLogTag(), "idpSession: " + SessionManager.redact(session.idpSession));
      Log.d(SessionManager.getLogTag(), "nodeSession: " + SessionManager.redact(session.nodeSession));
      Log.d(SessionManager.getLogTag(), "idpSessionNet: " + SessionManager.redact(session.idpSessionNet));
      Log.d(SessionManager.getLogTag(), "idpSessionPer: " + SessionManager.redact(session.idpSessionPer));
      Log.d(SessionManager.getLogTag(), "spSamlToken: " + SessionManager.redact(session.spSamlToken));
      // An error message in the bundle ends the flow here: the header is not rebuilt, nothing is
      // saved and onResult is never called.
      if (session.errorMessage != null) {
        callback.onError(new Exception(session.errorMessage));
        return;
      }
      // The header is built only after every session field is set, because buildCookieHeader reads
      // all of them; savePreferences then persists these values and reloads them.
      session.cookieHeader = session.buildCookieHeader();
      Log.i(SessionManager.getLogTag(), "restCookie = " + SessionManager.redact(session.cookieHeader));
      session.savePreferences();
      final CookieManager cm = CookieManager.getInstance();
      // removeSessionCookies exists from Lollipop on; older releases use the two deprecated calls
      // instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        cm.removeSessionCookies(null);
      } else {
        cm.removeExpiredCookie();
        cm.removeSessionCookie();
      }
      cm.setAcceptCookie(true);
      cm.getCookie(ServerConfig.getServerUrl());
    } catch (Exception e) {
      Log.e(SessionManager.getLogTag(), "", e);
      try {
        callback.onError(e);
      } catch (Exception ee) {
        Log.e(SessionManager.getLogTag(), "internalLogin", ee);
      }
      return;
    }
    // Success is reported outside the main try, so an exception from the caller's onResult is only
    // logged and is never turned into an onError call.
    try {
      callback.onResult(null);
    } catch (Exception e) {
      Log.e(SessionManager.getLogTag(), "internalLogin", e);
    }
  }
}
