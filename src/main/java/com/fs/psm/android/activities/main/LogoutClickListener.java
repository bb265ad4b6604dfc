/*
 * Handles the logout menu item by asking for confirmation in an HtmlAlertDialog; the logout itself
 * runs only when LogoutConfirmListener receives OK.
 */
package com.fs.psm.android.activities.main;

import android.content.Context;
import android.view.MenuItem;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class LogoutClickListener implements MenuItem.OnMenuItemClickListener {
    final MainDrawerActivity activity;

    private final Context context;

    LogoutClickListener(MainDrawerActivity mainDrawerActivity, Context context) {
        this.activity = mainDrawerActivity;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            HtmlAlertDialog dialog = new HtmlAlertDialog(context);
            dialog.setTitleText("Club Fidelidad");
            dialog.setMessage("\u00bfQuieres cerrar la sesi\u00f3n?");
            // Cancelable, so back or an outside tap closes the dialog without logging out.
            dialog.setCancelable(true);
            // The confirm listener gets this object so it can reach the activity through its
            // activity field.
            dialog.setListener(new LogoutConfirmListener(this, context));
            dialog.show();
        } catch (Exception exception) {
        }
        return true;
    }
}
