/*
 * Receives the outcome of PsmApplication.initialize for SplashActivity. On success it reads the
 * stored profile and passes it to handleSession. On failure it either shows a dialog with the
 * server's message or finishes the activity and kills the process.
 */
package com.fs.psm.android.activities.splash;

import android.accounts.AuthenticatorException;
import android.content.Context;

import com.fs.barcode.DelegatingCallback;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class SplashLoginCallback extends DelegatingCallback<PsmApplication>
{
  private final Context context;
  final SplashActivity activity;

  SplashLoginCallback(SplashActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onResult(PsmApplication result)
  {
    super.onResult(result);
    // The result argument is not read; the profile comes from PsmApplication's static getter.
    UserProfile user = PsmApplication.getProfile();
    this.activity.handleSession(user);
  }

  @Override
  public void onError(Exception error)
  {
    super.onError(error);
    // server errors are shown to the user; any other failure closes the app
    if (error != null && !(error instanceof AuthenticatorException) && error instanceof ServerException)
    {
      HtmlAlertDialog alert = new HtmlAlertDialog(this.context);
      alert.setTitleText("Club Fidelidad");
      alert.setMessage(error.getMessage());
      // With cancelling turned off, the dialog is left through its listener,
      // SplashErrorDismissListener, which also finishes the activity and ends the process.
      alert.setCancelable(false);
      alert.setListener(new SplashErrorDismissListener(this));
      alert.show();
    }
    else
    {
      this.activity.finish();
      PsmApplication.killProcess();
    }
  }
}
