/*
 * Card that places an optional image over the top-right corner of a CardContent row. The
 * constructor keeps the row's title and subtitle views for the setters. setEnabled recolors both
 * texts, setHtmlText fills the subtitle with styled text, and setProximamente shows or clears the
 * corner image.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ComingSoonCard extends FrameLayout {
    public static View createSeparator(Context context) {
        return ViewFactory.createDivider(context, 1, ViewFactory.getDarkTextColor());
    }

    protected TextView subtitleView;
    protected TextView titleView;
    protected ImageView imageView;
    
    protected int imageSize;

    public ComingSoonCard(Context context) {
        super(context);
        // Must be set before new CardContent, which reads owner.imageSize to size its spacer.
        imageSize = ViewFactory.dpToSize(context, 80);
        CardContent cardView = new CardContent(this, context);
        FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(cardView, cardLayoutParams);
        
        titleView = cardView.getTitleView();
        subtitleView = cardView.getSubtitleView();

        imageView = new FitImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        // A FrameLayout draws later children on top, so the image overlays the card at its
        // top-right corner.
        imageViewLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(imageView, imageViewLayoutParams);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            titleView.setTextColor(ViewFactory.getBlueColor());
            subtitleView.setTextColor(ViewFactory.getSecondaryTextColor());
        } else {
            titleView.setTextColor(ViewFactory.getMutedGreyColor());
            subtitleView.setTextColor(ViewFactory.getMutedGreyColor());
        }
    }
    
    public void setHtmlText(String html) {
        // The markup becomes styled text; setTitle, by contrast, sets plain text.
        Spanned text = Html.fromHtml(html);
        subtitleView.setText(text);
    }
    
    public void setProximamente(boolean proximamente) {
        if (proximamente) {
            imageView.setImageResource(com.fs.loyalty.android.R.drawable.img_proximamente);
        } else {
            // A null drawable leaves the corner empty.
            imageView.setImageDrawable(null);
        }
    }
    
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
