/*
 * Continues application startup once initialization finishes. It loads the user profile with a
 * progress bar handler and passes the result on to ProfileLoadCallback. Initialization errors go
 * to the caller's callback. With no callback, the error is logged and the process ends.
 */
package com.fs.psm.android;

import android.app.Activity;
import android.util.Log;
import android.widget.ProgressBar;

import com.fs.barcode.DelegatingCallback;
import com.fs.barcode.ResultCallback;
import com.fs.psm.android.api.ProgressBarHandler;

class ProfileInitCallback extends DelegatingCallback {
  final PsmApplication application;
  private final Activity activity;
  private final ProgressBar progressBar;
  private final ResultCallback callback;

  ProfileInitCallback(final PsmApplication application, final Activity activity,
    final ProgressBar progressBar, final ResultCallback callback) {
    this.application = application;
    this.activity = activity;
    this.progressBar = progressBar;
    this.callback = callback;
  }

  @Override
  public void onError(Exception e) {
    super.onError(e);
    // Without a caller to report to, an initialization failure cannot be handled further, so the
    // process is ended.
    if (callback != null) {
      callback.onError(e);
    } else {
      Log.e(PsmApplication.getTag(), "No se pudo inicializar PsmApplication", e);
      PsmApplication.killProcess();
    }
  }

  @Override
  public void onResult(Object result) {
    loadProfile((Void)result);
  }

  public void loadProfile(final Void result) {
    Log.v(PsmApplication.getTag(), "Leyendo perfil...");
    // The same callback and activity travel on to ProfileLoadCallback, which reports the final
    // outcome.
    application.loadPerfil(activity, new ProgressBarHandler(progressBar),
      new ProfileLoadCallback(this, callback, activity));
  }
}
