package com.fs.psm.android.activities.main;

import android.view.MenuItem;

import com.fs.psm.android.activities.main.account.AccountTabs;

class NotificationClickListener implements MenuItem.OnMenuItemClickListener {
    final NotificationMenuCallback callback;

    NotificationClickListener(NotificationMenuCallback notificationMenuCallback) {
        this.callback = notificationMenuCallback;
    }

    /**
     * Opens the account tab at its Notificaciones page through the live activity instance. The
     * click is always consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The account tabs set their page indices when first shown.
        MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
        callback.activity.getSupportFragmentManager().executePendingTransactions();
        MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, AccountTabs.notificationsTabIndex);
        return true;
    }
}
