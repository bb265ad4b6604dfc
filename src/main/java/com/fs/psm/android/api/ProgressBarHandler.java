/*
 * Shows a progress bar while a job runs and hides it on finish. Overlapping jobs are not counted,
 * so the first job to finish hides it. A null bar is allowed and makes the handler change nothing.
 */
package com.fs.psm.android.api;

import android.view.View;
import android.widget.ProgressBar;

import com.fs.barcode.cache.Job;

public class ProgressBarHandler extends BaseResponseHandler {

  protected ProgressBar progressBar;

  public ProgressBarHandler(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onStart(Job job) {
    super.onStart(job);
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFinish(Job job) {
    super.onFinish(job);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }
}
