/*
 * SplashActivity posts this after request code 1919112242, and running it kills the process.
 */
package com.fs.psm.android.activities.splash;

import com.fs.psm.android.PsmApplication;

class SplashExitRunnable
  implements Runnable
{
  final SplashActivity activity;

  SplashExitRunnable(SplashActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    PsmApplication.killProcess();
  }
}
