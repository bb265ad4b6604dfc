/*
 * Job listener that shows a loaded bitmap in a FitImageView and logs load failures under the
 * listener's tag.
 */
package com.fs.psm.android;

import android.graphics.Bitmap;
import android.util.Log;

import com.fs.barcode.cache.AbstractJobListener;
import com.fs.psm.android.ui.FitImageView;

import org.json.JSONException;

class BitmapLoadCallback extends AbstractJobListener {
  final PsmApplication application;
  private final FitImageView imageView;

  BitmapLoadCallback(final PsmApplication application, final FitImageView imageView) {
    this.application = application;
    this.imageView = imageView;
  }

  public void showBitmap(final Bitmap bitmap) throws JSONException {
    // The base listener is told about the result before the image is set on the view.
    super.succeeded(bitmap);
    imageView.setImageBitmap(bitmap);
  }

  @Override
  public void failed(Exception e) {
    super.failed(e);
    Log.e(getTag(), "readImagen", e);
  }

  @Override
  public void succeeded(Object result) throws JSONException {
    // The job result must be a Bitmap; any other type makes this cast throw ClassCastException.
    showBitmap((Bitmap)result);
  }
}
