/*
 * The action bar step is skipped when the theme provides no support action bar. onActivityResult
 * first lets the framework handle the result, then releases HttpTask's re-auth flag for one
 * request code, then forwards the result. The getApp and getSession helpers go through
 * PsmApplication.getInstance.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.fs.barcode.DimenUtil;
import com.fs.barcode.cache.HttpTask;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.SessionManager;

/**
 * Base of the app's activities: sets up the action bar through initActionBar, runs onInit once on
 * the first resume, makes the home button act as back, and hands activity results on to the
 * fragments, whose views start activities through this activity.
 */
public class BaseActivity extends AppCompatActivity {
	/** Set by activities that show push messages. */
	protected boolean showsGcmMessages = false;
	/**
	 * Kept per instance, so a recreated activity runs onInit again.
	 */
	private boolean initDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			initActionBar(actionBar, actionBar.getThemedContext());
	}

	/**
	 * Subclasses set their title before calling this, so the title is left alone here.
	 */
	public void initActionBar(ActionBar actionBar, Context context) {
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	protected void onInit() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onInit runs at the end of the first onResume, after onCreate and onStart, so views and
		// the action bar already exist.
		if (!initDone) {
			initDone = true;
			onInit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the network settings that the network error dialog opened: the waiting
		// requests try again, as after the splash screen's.
		if (requestCode == 4097)
			HttpTask.setReauthInProgress(false);
		// Only fragments of this activity's own manager are reached; null entries in the list are
		// skipped.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment != null)
				fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Consumed here, so the home button behaves exactly like back, including any
			// onBackPressed override.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Lets a subclass that overrides onBackPressed still reach the default behaviour.
	 */
	public void superOnBackPressed() {
		super.onBackPressed();
	}

	/** The notification item is rebuilt with the menu. */
	public void updateNotificationCounter() {
		supportInvalidateOptionsMenu();
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

	public PsmApplication getApp() {
		return PsmApplication.getInstance(this);
	}

	public SessionManager getSession() {
		return getApp().getLoginManager();
	}

	public int dpToPx(float dp) {
		return DimenUtil.dpToPx(this, dp);
	}
}
