/*
 * Quits the given looper when run; LoginWaitCallback can post it with a delay to stop a background
 * looper.
 */
package com.fs.psm.android;

import android.os.Looper;
import android.util.Log;

class LooperQuitRunnable implements Runnable {
  final LoginWaitCallback parent;
  private final Looper looper;

  LooperQuitRunnable(final LoginWaitCallback parent, final Looper looper) {
    this.parent = parent;
    this.looper = looper;
  }

  @Override
  public void run() {
    Log.v(PsmApplication.getTag(), "Parando Looper...");
    // quit drops any messages still pending in the looper's queue.
    looper.quit();
  }
}
