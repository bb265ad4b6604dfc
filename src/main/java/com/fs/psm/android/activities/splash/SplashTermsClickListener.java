/*
 * Opens the legal conditions page in WebViewActivity, titled "Condiciones legales" and using the
 * app domain from SessionManager, whichever view was tapped. SplashActivity attaches it to the
 * terms dialog's HTML view.
 */
package com.fs.psm.android.activities.splash;

import android.view.View;

import com.fs.psm.android.SessionManager;
import com.fs.psm.android.activities.webview.WebViewActivity;

class SplashTermsClickListener
  implements View.OnClickListener
{
  final SplashActivity activity;

  SplashTermsClickListener(SplashActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    WebViewActivity.start(this.activity, "Condiciones legales", "http://loyalty.example/static_html_content/condiciones.html", null, SessionManager.getAppDomain());
  }
}
