/*
 * Links the drawer's open and close events to the action bar's home indicator, and makes each open
 * or close rebuild the options menu so MainDrawerActivity.onCreateOptionsMenu runs again.
 */
package com.fs.psm.android.activities.main;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * After the base handling of each of the two overridden callbacks, this calls
 * supportInvalidateOptionsMenu on the activity.
 */
class DrawerToggle extends ActionBarDrawerToggle {

    final MainDrawerActivity activity;

    /**
     * Takes the activity twice: the first is kept for menu invalidation and the second goes to the
     * base toggle; MainDrawerActivity passes itself for both.
     */
    DrawerToggle(MainDrawerActivity mainDrawerActivity, Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, openDescRes, closeDescRes);
        this.activity = mainDrawerActivity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.supportInvalidateOptionsMenu();
    }

}
