/*
 * Row content for ComingSoonCard: a pale blue two-line row with an arrow icon, wrapped by a spacer
 * and dark separators.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.common.android.widget.ItemLayout;

class CardContent extends ItemLayout {
    final ComingSoonCard owner;

    public CardContent(ComingSoonCard owner, Context context) {
        super(context);
        this.owner = owner;
        // Indexes 0 and 1 insert the spacer and a separator ahead of any children already present,
        // and the last call appends a separator at the end. The spacer is imageSize / 20, so an
        // imageSize of 160 px gives 8.
        addView(ViewFactory.createDivider(context, owner.imageSize / 20, 0), 0);
        addView(ComingSoonCard.createSeparator(context), 1);
        addView(ComingSoonCard.createSeparator(context));
    }

    @Override
    protected View createView(Context context) {
        LinearLayout view = ViewFactory.createTwoLineRow(context, "Title", "Snippet", com.fs.loyalty.android.R.drawable.ic_flecha_v2, 32);
        view.setBackgroundColor(ViewFactory.getPaleBlueColor());
        return view;
    }
    
    /**
     * The subtitle is the android.R.id.text1 view of the two-line row, and the title is its
     * android.R.id.title view.
     */
    public TextView getSubtitleView() {
        return (TextView) itemView.findViewById(android.R.id.text1);
    }
    
    public TextView getTitleView() {
        return (TextView) itemView.findViewById(android.R.id.title);
    }
    
}
