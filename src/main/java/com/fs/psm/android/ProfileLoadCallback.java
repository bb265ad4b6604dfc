/*
 * Finishes startup once the user profile arrives. The number from the profile, without its country
 * code, keys the application caches. The gcmManager is registered and the application is marked
 * initialized before the caller is told. A server error is passed to the caller, then a message is
 * shown whose follow-up action ends the process.
 */
package com.fs.psm.android;

import android.app.Activity;
import android.util.Log;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.ResultCallback;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class ProfileLoadCallback extends BaseResponseHandler {
  final ProfileInitCallback parent;
  private final ResultCallback callback;
  private final Activity activity;

  ProfileLoadCallback(final ProfileInitCallback parent,
    final ResultCallback callback, final Activity activity) {
    this.parent = parent;
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void onServerError(ServerException error) {
    super.onServerError(error);
    // The caller hears about the error before the message is shown; ExitAppRunnable runs
    // afterwards and ends the process.
    if(callback != null) {
      callback.onError(error);
    }
    MessageUtils.showDetailedThen(activity, "Por ser de Movistar", "No se pudo conectar con tu cuenta",
      parent.application.getLoginManager().getErrorMessage(),
      new ExitAppRunnable(this));
  }

  public void handleProfile(final UserProfile perfil) throws ParseException, JSONException {
    super.onData(perfil);
    Log.v(PsmApplication.getTag(), "Inicializando caché para MSISDN = " + perfil.getMsisdn() + "...");
    try {
      // Caches are keyed by the profile number with the country code stripped, so the same user
      // maps to the same cache with or without that prefix.
      parent.application.initCaches(FormatUtils.stripCountryCode(perfil.getMsisdn()));
    } catch(Exception e) {
      final String error = "No se pudo inicializar la caché para " + FormatUtils.stripCountryCode(perfil.getMsisdn());
      Log.e(PsmApplication.getTag(), error);
      PsmApplication.killProcess();
    }
    Log.i(PsmApplication.getTag(), "Registrando PsmGcm...");
    // Registration completes asynchronously; SessionTokenCallback later compares the returned
    // token with the profile's stored one.
    parent.application.gcmManager.register(PsmApplication.getAppContext(), new SessionTokenCallback(this, perfil));
    Log.v(PsmApplication.getTag(), "Inicialización de PsmApplication completada");
    // Both flags are set before the caller is notified, so the caller already sees the application
    // as initialized.
    parent.application.initialized = true;
    parent.application.initializing = false;
    if(callback != null) {
      callback.onResult(null);
    }
  }

  @Override
  public void onData(Object data) throws ParseException, JSONException {
    handleProfile((UserProfile)data);
  }
}
