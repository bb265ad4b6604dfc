/*
 * Bound service that returns, on each bind, the binder of a new PsmAccountAuthenticator for this
 * service.
 */
package com.fs.psm.android.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PsmAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new PsmAccountAuthenticator(this).getIBinder();
    }
    @Override
    public void onCreate() {
    	super.onCreate();
    }
}
