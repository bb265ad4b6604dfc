/*
 * Runs the logout once the user confirms: it ends the session, unregisters from GCM, clears
 * notifications, then closes the activity and ends the process.
 */
package com.fs.psm.android.activities.main;

import android.app.Activity;
import android.content.Context;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.notification.NotificationHelper;
import com.fs.psm.android.gcm.GcmRegistrar;
import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class LogoutConfirmListener extends DialogResultCallback {
    final LogoutClickListener listener;

    private final Context context;

    LogoutConfirmListener(LogoutClickListener logoutClickListener, Context context) {
        this.listener = logoutClickListener;
        this.context = context;
    }

    @Override
    public void onOk(ConfirmDialog confirmDialog) {
        listener.activity.getSession().logout(listener.activity);
        GcmRegistrar gcmRegistrar = listener.activity.getApp().getGcmManager();
        // The registrar can be null, in which case unregistration is skipped.
        if (gcmRegistrar != null)
            gcmRegistrar.unregister(context);
        NotificationHelper.clearNotifications(context);
        // The result is set before finish so it is the one delivered; the process is then ended,
        // which discards static state such as instance and the tab indices.
        listener.activity.setResult(Activity.RESULT_CANCELED);
        listener.activity.finish();
        PsmApplication.killProcess();
    }
}
