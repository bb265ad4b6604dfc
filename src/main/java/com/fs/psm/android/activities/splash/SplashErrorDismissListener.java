/*
 * Handles OK on the server-error dialog from SplashLoginCallback by finishing the splash activity
 * through the callback's activity field and then killing the process.
 */
package com.fs.psm.android.activities.splash;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class SplashErrorDismissListener extends DialogResultCallback
{
  final SplashLoginCallback loginCallback;

  SplashErrorDismissListener(SplashLoginCallback loginCallback)
  {
    this.loginCallback = loginCallback;
  }

  @Override
  public void onOk(ConfirmDialog dialog)
  {
    this.loginCallback.activity.finish();
    PsmApplication.killProcess();
  }
}
