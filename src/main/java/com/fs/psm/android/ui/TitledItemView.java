/*
 * List row with a title and an arrow icon, followed by a dark separator. setTitle writes into the
 * android.R.id.title text view inside itemView.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fs.common.android.widget.ItemLayout;

public class TitledItemView extends ItemLayout {
    public TitledItemView(Context context) {
        super(context);
        // Appended after whatever the ItemLayout constructor has already added.
        addView(createSeparator(context));
    }

    public static View createSeparator(Context context) {
        return ViewFactory.createDivider(context, 1, ViewFactory.getDarkTextColor());
    }

    @Override
    protected View createView(Context context) {
        // The "Title" placeholder stays until setTitle replaces it.
        return ViewFactory.createTitleRow(context, "Title", com.fs.loyalty.android.R.drawable.ic_flecha_v2, 32);
    }
    
    public TextView getTitleTextView() {
        return (TextView) itemView.findViewById(android.R.id.title);
    }
    
    public void setTitle(String text) {
        TextView textView = getTitleTextView();
        textView.setText(text);
    }
}
