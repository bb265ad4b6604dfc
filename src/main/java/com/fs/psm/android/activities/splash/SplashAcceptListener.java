package com.fs.psm.android.activities.splash;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.SetProfileRequest;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

/**
 * Handles the legal-conditions dialog shown when the profile has no acceptance yet.
 */
class SplashAcceptListener extends DialogResultCallback
{
  private final UserProfile session;
  private final PsmApplication application;
  final SplashActivity activity;

  SplashAcceptListener(SplashActivity paramSplashActivity, UserProfile paramUserProfile, PsmApplication paramPsmApplication)
  {
    this.activity = paramSplashActivity;
    this.session = paramUserProfile;
    this.application = paramPsmApplication;
  }

  @Override
  public void onOk(ConfirmDialog paramConfirmDialog)
  {
    // Acceptance is set locally and the request is only queued, so the main screen opens without
    // waiting. The request's outcome goes to ActionHandler alone.
    this.session.setLegalAcceptance(true);
    SetProfileRequest request = new SetProfileRequest(this.application, this.activity, this.session, true);
    this.application.getJsonCache().execute(request, new ActionHandler(this.activity));
    this.activity.openMainScreen(this.session);
  }

  @Override
  public void onCancel(ConfirmDialog paramConfirmDialog)
  {
    // Declining only finishes the splash screen; unlike the error path, the process is not killed.
    this.activity.finish();
  }
}
