package com.fs.psm.android.api;

import android.view.View;
import android.widget.ProgressBar;

import com.fs.barcode.cache.Job;

/**
 * Makes the bar visible on start and GONE on finish. A null bar is ignored.
 */
public class ProgressBarHandler extends BaseResponseHandler {

  protected ProgressBar progressBar;

  public ProgressBarHandler(ProgressBar pBar) {
    this.progressBar = pBar;
  }

  @Override
  public void onStart(Job context) {
    super.onStart(context);
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFinish(Job context) {
    super.onFinish(context);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }
}
