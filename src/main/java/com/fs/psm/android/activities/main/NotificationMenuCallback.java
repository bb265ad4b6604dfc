/*
 * Adds the notification action item to the options menu once the user profile arrives: onData
 * casts the result to UserProfile, and onNotificationsLoaded builds the item and wires its click
 * to NotificationClickListener.
 */
package com.fs.psm.android.activities.main;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.fs.loyalty.android.R;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

import java.text.ParseException;

import org.json.JSONException;

class NotificationMenuCallback extends BaseResponseHandler {

    final MainDrawerActivity activity;

    private final Menu menu;

    NotificationMenuCallback(MainDrawerActivity mainDrawerActivity, Menu menu) {
        this.activity = mainDrawerActivity;
        this.menu = menu;
    }

    public void onNotificationsLoaded(UserProfile userProfile) throws ParseException, JSONException {
        super.onData(userProfile);
        // The title is the count after N:, so a count of 3 gives N:3; the item is hidden when the
        // count is 0 or less and, when visible, always shows in the action bar with its icon.
        String text = "N:" + userProfile.getNotificationsCount();
        MenuItem item = menu.add(text);
        item.setVisible(userProfile.getNotificationsCount() > 0);
        item.setIcon(R.drawable.ic_ab_notificacion);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new NotificationClickListener(this));
    }

    @Override
    public void onData(Object object) throws ParseException, JSONException {
        onNotificationsLoaded((UserProfile) object);
    }
}
