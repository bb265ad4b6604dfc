/*
 * Supplies the drawer's list rows from the tab title list, restyling each row the base
 * ArrayAdapter builds with the Roboto Regular typeface, a selector background and white text.
 */
package com.fs.psm.android.activities.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.ViewFactory;

import java.util.List;

class DrawerAdapter extends ArrayAdapter {

    final MainDrawerActivity activity;

    DrawerAdapter(MainDrawerActivity mainDrawerActivity, Context context, int layoutResourceId, List tabTitles) {
        super(context, layoutResourceId, tabTitles);
        this.activity = mainDrawerActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the activity passes android.R.layout.simple_list_item_1, whose
        // root view is a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(ViewFactory.getRobotoRegular());
        view.setBackgroundResource(R.drawable.drawer_background_selector);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
