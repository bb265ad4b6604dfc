/*
 * Builds and shows a cancelable HTML alert that tells the user the server can't be reached. Its
 * buttons are handled by NetworkErrorDialogListener, which reaches the application through this
 * runnable's parent chain.
 */
package com.fs.psm.android;

import android.content.Context;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class NetworkErrorDialogRunnable implements Runnable {
  final NetworkErrorHandler parent;
  private final Context context;

  NetworkErrorDialogRunnable(final NetworkErrorHandler parent, final Context context) {
    this.parent = parent;
    this.context = context;
  }

  @Override
  public void run() {
    // The dialog is created here, which runs on the main looper because NetworkErrorHandler posts
    // this runnable there.
    final HtmlAlertDialog confirm = new HtmlAlertDialog(context);
    confirm.setTitleText("Por ser de Movistar");
    confirm.setMessage("No se puede conectar con el servidor.\n\nComprueba tu conexión para poder"
      + " continuar, o cancela para abandonar la aplicación");
    confirm.setCancelable(true);
    confirm.setListener(new NetworkErrorDialogListener(this, context));
    confirm.show();
  }
}
