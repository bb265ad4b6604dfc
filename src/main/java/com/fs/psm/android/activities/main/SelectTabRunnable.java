/*
 * Runs after the delay set by selectTabDelayed and tells the fragment at position tab to move to
 * inner page index.
 */
package com.fs.psm.android.activities.main;

import android.util.Log;

import com.fs.psm.android.ui.BaseMenuFragment;

class SelectTabRunnable implements Runnable {

    private final int tab;

    private final int index;

    SelectTabRunnable(int tab, int index) {
        this.tab = tab;
        this.index = index;
    }

    @Override
    public void run() {
        // Reads the fragment through the static instance; a null instance, an out-of-range tab or
        // a wrong fragment type is caught and only logged.
        try {
            ((BaseMenuFragment) MainDrawerActivity.instance.tabFragments.get(tab)).onIndexChanged(index);
        } catch (Exception exception) {
            Log.e("MainDrawerActivity", "Error setting tab position");
        }
    }
}
