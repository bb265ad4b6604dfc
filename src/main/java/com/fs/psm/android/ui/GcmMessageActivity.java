/*
 * Shows a push-notification dialog whenever the activity is created or handed a new intent
 * carrying a "gcmMessageText" extra, and records an app open with PsmTracker on every resume.
 * Intents without that extra show nothing. Any exception while reading the extra or showing the
 * dialog is logged under the activity's tag instead of crashing the screen.
 */
package com.fs.psm.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fs.psm.android.gcm.PushNotification;
import com.fs.psm.android.tracking.PsmTracker;

public class GcmMessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            String messageText = intent.getStringExtra("gcmMessageText");
            if (messageText != null) {
            	PushNotification notification = new PushNotification(messageText);
            	notification.showDialog(this);
            }
        } catch (Exception e) {
            Log.e(getTag(), "onCreate", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            String messageText = intent.getStringExtra("gcmMessageText");
            if (messageText != null) {
            	PushNotification notification = new PushNotification(messageText);
            	notification.showDialog(this);
            }
        } catch (Exception e) {
            Log.e(getTag(), "onNewIntent", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, not only on first launch.
        PsmTracker.trackOpen();
    }   
}
