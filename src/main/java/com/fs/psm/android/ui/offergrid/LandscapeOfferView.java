/*
 * Shows one offer as a horizontal row, with a fixed-size logo on the left and a vertically
 * centered column of title and subtitle on the right. The constructor builds the whole view tree
 * once. `bind` can then be called again and again to refill the same views from a `Brand`. It sets
 * the texts, decides whether the subtitle shows, and passes image loading to the application
 * object.
 */
package com.fs.psm.android.ui.offergrid;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

public class LandscapeOfferView extends BaseInfoView
{
    protected FitImageView image;
    protected TextView titleView;
    protected TextView subtitleView;
    protected Brand offer;

    public LandscapeOfferView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params;

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.image = new FitImageView(context);
        this.image.setId(ViewFactory.nextId(this.image));
        // The logo slot is 100 by 50 scaled units, a 2:1 box that matches the landscape image
        // requested in `bind`.
        params = new LinearLayout.LayoutParams(scaleToPixels(100), scaleToPixels(50));
        ViewFactory.setHorizontalMargins(params, context);
        ViewFactory.setVerticalMargins(params, context);
        container.addView(this.image, params);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // `MATCH_PARENT` on both axes lets the text column take the width left after the image and
        // its margins. That space is what `Gravity.CENTER` centers the texts in.
        container.addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        titleView = ViewFactory.createTitleTextView(context, true);
        box.addView(titleView);

        subtitleView = ViewFactory.createSecondaryText(context, true);
        // The subtitle is held to one line with an ellipsis, so a long description cannot grow the
        // row.
        ViewFactory.setSingleLineEllipsis(subtitleView);
        box.addView(subtitleView);
    }

    public void bind(Brand offer)
    {
        this.offer = offer;

        // The cast needs the view to have been built with an `Activity` context. Any other context
        // fails here with a `ClassCastException`.
        PsmApplication app = PsmApplication.getInstance((Activity) this.getContext());

        titleView.setText(offer.getName());

        // The subtitle is hidden when the description is empty or repeats the name in any letter
        // case. For example, name "Cafe" with description "CAFE" gives `GONE`, which frees the
        // space so the title is centered alone.
        if (StringUtils.isEmpty(offer.getDescription()) || offer.getDescription().equalsIgnoreCase(offer.getName())) {
            subtitleView.setVisibility(GONE);
        }
        else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(offer.getDescription());
        }

        ImageSet logo = offer.getLogo();
        // Requests the landscape version of the logo at half the screen width.
        app.loadImageInto(this.getContext(), logo, Orientation.LANDSCAPE, ImageSet.getHalfScreenWidth(this.getContext()), image);
    }


}
