/*
 * Pull-to-refresh handler for NotificationsView that reloads notifications, then marks the list's
 * refresh gesture complete.
 */
package com.fs.psm.android.activities.main.account;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class NotificationsRefreshListener implements OnPullToRefreshListener {
    final NotificationsView owner;
    NotificationsRefreshListener(NotificationsView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadNotifications();
        owner.list.refreshComplete();
    }
    
}
