/*
 * Adapts the session's auth token flow to the caller's callback. Errors pass through unchanged,
 * and a success is always reported as a null result. With a null callback, both outcomes are
 * dropped.
 */
package com.fs.psm.android;

import com.fs.barcode.ResultCallback;

class ForwardingCallback implements ResultCallback {
  final SessionManager session;
  private final ResultCallback callback;

  ForwardingCallback(final SessionManager session, final ResultCallback callback) {
    this.session = session;
    this.callback = callback;
  }

  @Override
  public void onError(Exception e) {
    if (this.callback != null) {
      this.callback.onError(e);
    }
  }

  @Override
  public void onResult(Object result) {
    // The cast only succeeds for a null result, since Void has no instances.
    notifyCallback((Void)result);
  }

  public void notifyCallback(final Void result) {
    if (this.callback != null) {
      this.callback.onResult(null);
    }
  }
}
