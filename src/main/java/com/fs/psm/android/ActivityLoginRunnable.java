/*
 * Starts application initialization for the given activity and passes a LoginWaitCallback that
 * shares the caller's lock object, so a thread waiting on that same lock is woken once
 * initialization succeeds.
 */
package com.fs.psm.android;

import android.app.Activity;

class ActivityLoginRunnable implements Runnable {
  private final Activity activity;
  private final Object lock;

  ActivityLoginRunnable(final Activity activity, final Object lock) {
    this.activity = activity;
    this.lock = lock;
  }

  @Override
  public void run() {
    PsmApplication.instance.startInitialization(activity, null,
      new LoginWaitCallback(this, lock));
  }
}
