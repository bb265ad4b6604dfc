/*
 * Notifications tab view with a header text, a divider and a pull-to-refresh notification list
 * that has an empty-state message. The header mentions movis expiry only before the cutoff.
 * loadNotifications requests FULL detail into the container, throttled by a timer shared by all
 * instances. onInit, onResume and the pull gesture all reach loadNotifications.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.notifications.NotificationListAdapter;

public class NotificationsView extends BaseLayout {
	/**
	 * Nothing shown here changes this level, so every request asks for FULL detail, unlike
	 * FavoritesView, whose handler resets its level.
	 */
	protected DetailLevel loadMode = DetailLevel.FULL;
	protected TextView headerText;
	protected NotificationListAdapter list;
	protected EmptyMessageAdapterView container;
	protected static ExpiryTimer cache = new ExpiryTimer();

	/**
	 * Returns isExpired() unchanged. onInit loads when it is false, and onResume loads when it is
	 * true.
	 */
	public static boolean isCacheValid() {
		return cache.isExpired();
	}

	@Override
	protected void onInit() {
		super.onInit();
		if (!isCacheValid())
			loadNotifications();
	}
	
	public NotificationsView(Context context) {
		super(context);

		headerText = ViewFactory.createLargeText(context);
		if (UserProfile.isPastCutoff())
			headerText.setText("No te pierdas ninguna de las notificaciones que tenemos guardadas para ti.");
		else
			headerText.setText("No te pierdas ninguna de las notificaciones que tenemos guardadas para ti." +
					" También puedes estar al corriente de la caducidad de tus movis.");
		
		ViewFactory.setHorizontalPadding(headerText);
		ViewFactory.setVerticalPadding(headerText);
		LayoutParams lah = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(headerText, lah);
		View sep = ViewFactory.createDividerLine(context);
		addView(sep);
		
		list = new NotificationListAdapter(context);
		LayoutParams col = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container = new EmptyMessageAdapterView(list, col);
		addView(container);

		container.setEmptyHtmlMessage("En este momento no tienes notificaciones.");
		list.setOnPullToRefreshListener(new NotificationsRefreshListener(this));
	}

	/**
	 * Each call builds a new ThrottledHandler on the shared timer and a new response handler bound
	 * to this view.
	 */
	public void loadNotifications() {
		// Notifications load through PsmApplication.loadNotifications, and the response handler clears the unread
		// count.
		getPsmApplication().loadNotifications(
			getContext(), 
			loadMode,  
			container,
			new ThrottledHandler(cache),
			new NotificationsResponseHandler(this)
		);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isCacheValid())
			loadNotifications();
	}

}
