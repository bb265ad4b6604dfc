package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.SwitchableView;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Builds account tabs or buttons according to ViewFactory.style. Any other style adds nothing.
 */
public class AccountTabs extends SwitchableView {
		
	/**
	 * These indices are static, so one keeps an earlier instance's value when its tab is not added
	 * again. Each is -1 only until first assigned.
	 */
	public static int balanceTabIndex = -1;
	public static int activityTabIndex = -1;
	public static int favoritesTabIndex = -1;
	public static int notificationsTabIndex = -1;
	public static int profileTabIndex = -1;
	
	public AccountTabs(Context context) {
		super(context);

		switch (ViewFactory.style) {
		// Before the cutoff, Perfil takes Saldo's first slot and no Perfil is added at the end.
		// After it, Saldo leads and Perfil closes the list.
		case TABS:
			// Set children fragments
			if (!UserProfile.isBeforeCutoffNow()) {
				balanceTabIndex = tabsView.addTab("saldo", "Saldo", BalanceFragment.class, null);
			} else {
				tabsView.addTab("perfil", "Perfil",  MainPageFragment.class, null);
			}
			// Actividad is left out while the cutoff is pending.
			if (!UserProfile.isCutoffPending())
				activityTabIndex = tabsView.addTab("actividad", "Actividad", MovementsFragment.class, null);
			favoritesTabIndex =  tabsView.addTab("favoritos", "Favoritos",  FavoritesFragment.class, null);
			notificationsTabIndex =  tabsView.addTab("notificaciones", "Notificaciones",  NotificationsFragment.class, null);
			if (!UserProfile.isBeforeCutoffNow()) {
				profileTabIndex =  tabsView.addTab("perfil", "Perfil",  MainPageFragment.class, null);
			}
			break;

		case BUTTONS:
			// Set children fragments
			if (!UserProfile.isBeforeCutoffNow()) {
				balanceTabIndex = buttonsView.addButton("saldo", "Saldo", new BalanceFragment());
			} else {
				profileTabIndex =  buttonsView.addButton("perfil", "Perfil",  new MainPageFragment());
			}
			if (!UserProfile.isCutoffPending())
				activityTabIndex = buttonsView.addButton("actividad", "Actividad", new MovementsFragment());
			favoritesTabIndex =  buttonsView.addButton("favoritos", "Favoritos",  new FavoritesFragment());
			notificationsTabIndex =  buttonsView.addButton("notificaciones", "Notificaciones",  new NotificationsFragment());
			if (!UserProfile.isBeforeCutoffNow()) {
				profileTabIndex =  buttonsView.addButton("perfil", "Perfil",  new MainPageFragment());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Before the cutoff, hides any button tagged "saldo". The null check covers the case where
		// none is found.
		if (UserProfile.isBeforeCutoffNow()) {
			switch (ViewFactory.style) {
			case BUTTONS:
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
