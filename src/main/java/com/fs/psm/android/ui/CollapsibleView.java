/*
 * Expandable section with a title header that carries a plus icon, followed by a dark one-unit
 * separator. When it expands, the icon becomes a minus and the background turns pale blue;
 * collapsing restores the plus icon and the white background. Subclasses supply the content, and
 * createContainer gives them a padded vertical LinearLayout that fills the width.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.ExpandableLayout;

public abstract class CollapsibleView extends ExpandableLayout {
    protected CollapsibleView(Context context) {
        super(context);
        addView(createSeparator(context));
    }

    public static View createSeparator(Context context) {
        return ViewFactory.createDivider(context, 1, ViewFactory.getDarkTextColor());
    }

    @Override
    protected View createView(Context context) {
        // This header row holds the android.R.id.title text and the android.R.id.icon image, which
        // setTitle and onExpandedChanged look up.
        return ViewFactory.createTitleRow(context, "Title", com.fs.loyalty.android.R.drawable.ic_mas, 40);
    }

    @Override
    protected void onExpandedChanged(boolean expanded) {
        super.onExpandedChanged(expanded);
        View headerView = getHeaderView();
        ImageView plusImage = (ImageView) headerView.findViewById(android.R.id.icon);
        if (expanded) {
            plusImage.setImageResource(com.fs.loyalty.android.R.drawable.ic_menos);
            setBackgroundColor(ViewFactory.getPaleBlueColor());
        } else {
            plusImage.setImageResource(com.fs.loyalty.android.R.drawable.ic_mas);
            setBackgroundColor(ViewFactory.getWhiteColor());
        }
    }

    protected LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ViewFactory.setHorizontalPadding(container);
        ViewFactory.setVerticalPadding(container);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the container the space left over along its parent's orientation.
        containerLayoutParams.weight = 1.0f;
        container.setLayoutParams(containerLayoutParams);
        return container;
    }
    
    public void setTitle(String text) {
        View headerView = getHeaderView();
        TextView titleView = (TextView) headerView.findViewById(android.R.id.title);
        titleView.setText(text);
    }
}
