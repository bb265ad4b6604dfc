/*
 * Runnable that ends the whole process when run; ProfileLoadCallback runs it after its error
 * message is shown.
 */
package com.fs.psm.android;

class ExitAppRunnable implements Runnable {
  final ProfileLoadCallback parent;

  ExitAppRunnable(final ProfileLoadCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    PsmApplication.killProcess();
  }
}
