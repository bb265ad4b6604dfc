/*
 * Response handler for the notifications list. After the base class handles the data, it sets the
 * profile's notification count to zero and asks the owner's activity to redraw its counter.
 */
package com.fs.psm.android.activities.main.account;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;

class NotificationsResponseHandler extends BaseResponseHandler {
    final NotificationsView owner;

    NotificationsResponseHandler(NotificationsView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        handleNotifications((List) data);
    }

    public void handleNotifications(List userNotifications) throws ParseException, JSONException {
        super.onData(userNotifications);
        // This runs on each delivery, so loading or refreshing the list resets the unread count to
        // 0.
        PsmApplication.getProfile().setNotificationsCount(0);
        owner.getActivity().updateNotificationCounter();
    }
    
}
