/*
 * Handles the frequently asked questions menu item by opening a WebViewActivity that shows that
 * page.
 */
package com.fs.psm.android.activities.main;

import android.content.Context;
import android.view.MenuItem;

import com.fs.psm.android.SessionManager;
import com.fs.psm.android.activities.webview.WebViewActivity;

class HelpClickListener implements MenuItem.OnMenuItemClickListener {
    final MainDrawerActivity activity;

    private final Context context;

    HelpClickListener(MainDrawerActivity mainDrawerActivity, Context context) {
        this.activity = mainDrawerActivity;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String appDomain = SessionManager.getAppDomain();
        // The app domain from SessionManager is passed as the last argument; returning true marks
        // the click as consumed, so no further handling runs.
        WebViewActivity.start(context, "Preguntas frecuentes", "http://loyalty-app.example/static_html_content/ayuda.php", null, appDomain);
        return true;
    }
}
