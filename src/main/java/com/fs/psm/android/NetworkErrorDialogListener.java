/*
 * Listens to the network error dialog. OK opens the system wireless settings. Cancel logs out
 * through the application's login manager and ends the process.
 */
package com.fs.psm.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class NetworkErrorDialogListener extends DialogResultCallback {
  final NetworkErrorDialogRunnable parent;
  private final Context context;

  NetworkErrorDialogListener(final NetworkErrorDialogRunnable parent, final Context context) {
    this.parent = parent;
    this.context = context;
  }

  /**
   * The stored context must be an Activity, since both handlers cast it to one.
   */
  @Override
  public void onOk(ConfirmDialog dialog) {
    // Abrir los ajustes de red inalámbrica
    ((Activity)context).startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS),
      4097);
  }

  @Override
  public void onCancel(ConfirmDialog dialog) {
    // Logout failures are ignored so that cancelling always ends the process.
    try {
      parent.parent.application.getLoginManager().logout((Activity)context);
    } catch (Exception e) {} // Ignore
    PsmApplication.killProcess();
  }
}
