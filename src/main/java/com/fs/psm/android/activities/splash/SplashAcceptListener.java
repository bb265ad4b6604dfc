/*
 * Acts on the legal terms dialog that SplashActivity shows. OK marks the profile as accepted,
 * queues a SetProfileRequest and opens the main screen. Cancel finishes the splash activity.
 */
package com.fs.psm.android.activities.splash;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.SetProfileRequest;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class SplashAcceptListener extends DialogResultCallback
{
  private final UserProfile profile;
  private final PsmApplication application;
  final SplashActivity activity;

  SplashAcceptListener(SplashActivity activity, UserProfile profile, PsmApplication application)
  {
    this.activity = activity;
    this.profile = profile;
    this.application = application;
  }

  @Override
  public void onOk(ConfirmDialog dialog)
  {
    this.profile.setLegalAcceptance(true);
    // openMainScreen is called as soon as execute returns. Only an ActionHandler is passed, so no
    // callback here waits for the request's result.
    SetProfileRequest request = new SetProfileRequest(this.application, this.activity, this.profile, true);
    this.application.getJsonCache().execute(request, new ActionHandler(this.activity));
    this.activity.openMainScreen(this.profile);
  }

  @Override
  public void onCancel(ConfirmDialog dialog)
  {
    this.activity.finish();
  }
}
