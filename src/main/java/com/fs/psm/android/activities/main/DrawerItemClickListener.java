/*
 * Handles a tap on a drawer row by showing the tab at that position, resetting its inner page to
 * index 0 after a short delay, then closing the drawer panel.
 */
package com.fs.psm.android.activities.main;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainDrawerActivity activity;

    DrawerItemClickListener(MainDrawerActivity mainDrawerActivity) {
        this.activity = mainDrawerActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MainDrawerActivity.selectTabDelayed(position, 0);
        this.activity.drawerLayout.closeDrawer(activity.drawerContainer);
    }
}
