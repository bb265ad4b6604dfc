/*
 * Reacts to a cache request that needs re-authentication by showing the network error dialog,
 * built on the main thread whichever thread calls onAuthRequired.
 */
package com.fs.psm.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fs.barcode.cache.ReauthHandler;

class NetworkErrorHandler implements ReauthHandler {
  final PsmApplication application;

  NetworkErrorHandler(final PsmApplication application) {
    this.application = application;
  }

  @Override
  public void onAuthRequired(final Context context) {
    new Handler(Looper.getMainLooper()).post(new NetworkErrorDialogRunnable(this, context));
  }
}
