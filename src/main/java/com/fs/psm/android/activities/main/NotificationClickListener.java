package com.fs.psm.android.activities.main;

import android.view.MenuItem;

class NotificationClickListener implements MenuItem.OnMenuItemClickListener {
    final NotificationMenuCallback callback;

    NotificationClickListener(NotificationMenuCallback notificationMenuCallback) {
        this.callback = notificationMenuCallback;
    }

    /**
     * Opens the account tab at page index 0 through the live activity instance. The click is
     * always consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, 0);
        return true;
    }
}
