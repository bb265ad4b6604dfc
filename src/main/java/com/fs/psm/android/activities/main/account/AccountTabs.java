/*
 * Builds the account section's switchable tab bar. UserProfile cutoff checks decide which child
 * fragments appear, and each tab's index is published in static fields. In TABS style fragments
 * are registered by class for paging; in BUTTONS style instances are created at once. onResume
 * also hides any button tagged saldo once past the cutoff.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.SwitchableView;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Builds account tabs or buttons according to ViewFactory.TABBER_STYLE. Any other style adds nothing.
 */
public class AccountTabs extends SwitchableView {
		
	/**
	 * These indices are shared by all instances. The constructor only assigns them and never
	 * resets them, and -1 remains until a tab of that kind is added.
	 */
	public static int balanceTabIndex = -1;
	public static int activityTabIndex = -1;
	public static int favoritesTabIndex = -1;
	public static int notificationsTabIndex = -1;
	public static int profileTabIndex = -1;
	
	public AccountTabs(Context context) {
		super(context);

		switch (ViewFactory.TABBER_STYLE) {
		case TABS:
			// Set children fragments
			if (!UserProfile.isPastCutoff()) {
				balanceTabIndex = tabsView.addPagedTab("saldo", "Saldo", BalanceFragment.class, null);
			} else {
				profileTabIndex = tabsView.addPagedTab("perfil", "Perfil",  MainPageFragment.class, null);
			}
			// Actividad uses the separate isPastCutoffToday() check, so whether it appears is
			// decided apart from the Saldo/Perfil choice.
			if (!UserProfile.isPastCutoffToday())
				activityTabIndex = tabsView.addPagedTab("actividad", "Actividad", MovementsFragment.class, null);
			favoritesTabIndex =  tabsView.addPagedTab("favoritos", "Favoritos",  FavoritesFragment.class, null);
			notificationsTabIndex =  tabsView.addPagedTab("notificaciones", "Notificaciones",  NotificationsFragment.class, null);
			if (!UserProfile.isPastCutoff()) {
				profileTabIndex =  tabsView.addPagedTab("perfil", "Perfil",  MainPageFragment.class, null);
			}
			break;

		case BUTTONS:
			// Set children fragments
			if (!UserProfile.isPastCutoff()) {
				balanceTabIndex = buttonsView.addTab("saldo", "Saldo", new BalanceFragment());
			} else {
				profileTabIndex =  buttonsView.addTab("perfil", "Perfil",  new MainPageFragment());
			}
			if (!UserProfile.isPastCutoffToday())
				activityTabIndex = buttonsView.addTab("actividad", "Actividad", new MovementsFragment());
			favoritesTabIndex =  buttonsView.addTab("favoritos", "Favoritos",  new FavoritesFragment());
			notificationsTabIndex =  buttonsView.addTab("notificaciones", "Notificaciones",  new NotificationsFragment());
			if (!UserProfile.isPastCutoff()) {
				profileTabIndex =  buttonsView.addTab("perfil", "Perfil",  new MainPageFragment());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (UserProfile.isPastCutoff()) {
			switch (ViewFactory.TABBER_STYLE) {
			case BUTTONS:
				// The lookup uses the tag given to addTab. The null check covers instances that
				// never added the saldo button, which is the case when the constructor itself ran
				// past the cutoff.
				RadioButton sb = (RadioButton) buttonsView.findViewWithTag("saldo");
				if (sb != null)
					sb.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	}
	
}
