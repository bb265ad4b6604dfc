/*
 * Callback that a failing HttpTask calls, with the job's context, to start re-authentication.
 */
package com.fs.barcode.cache;

import android.content.Context;

public interface ReauthHandler {
    void onAuthRequired(Context activityContext);
}
