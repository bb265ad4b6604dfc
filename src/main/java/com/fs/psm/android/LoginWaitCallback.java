/*
 * Completes the wait set up by ActivityLoginRunnable. On success it wakes every thread waiting on
 * the shared lock. On failure it ends the process, and the waiters are never notified. After
 * notifying, it leaves the current looper as it is when that looper is absent or is the main one.
 */
package com.fs.psm.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fs.barcode.DelegatingCallback;

class LoginWaitCallback extends DelegatingCallback {
  final ActivityLoginRunnable parent;
  private final Object lock;

  LoginWaitCallback(final ActivityLoginRunnable parent, final Object lock) {
    this.parent = parent;
    this.lock = lock;
  }

  @Override
  public void onError(Exception e) {
    // Any initialization failure ends the process after the base callback has run.
    super.onError(e);
    PsmApplication.killProcess();
  }

  @Override
  public void onResult(Object result) {
    handleResult((Void)result);
  }

  public void handleResult(final Void result) {
    super.onResult(result);
    Log.v(PsmApplication.getTag(), "PsmApplication-onSuccess()");
    // notifyAll must be called while holding the lock's monitor, otherwise Java throws
    // IllegalMonitorStateException; every thread waiting on this lock is woken.
    synchronized(lock) {
      Log.v(PsmApplication.getTag(), "PsmApplication-onSuccess()-notifyAll()");
      lock.notifyAll();
    }
    final Looper looper = Looper.myLooper();
    // Threads without a looper, and the main thread, need no further looper handling.
    if(looper == null || looper == Looper.getMainLooper()) {
      return;
    }
    switch(1) {
      case 1:
        Log.v(PsmApplication.getTag(), "Dejando Looper vivo...");
        break;

      case 2:
        Log.v(PsmApplication.getTag(), "Parando Looper...");
        looper.quit();
        break;

      case 3:
        Log.v(PsmApplication.getTag(), "El Looper se parará en unos segundos...");
        new Handler().postDelayed(new LooperQuitRunnable(this, looper), 5000L);
        break;
    }
  }
}
