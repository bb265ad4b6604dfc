/*
 * List row for a Promotion, with a left column holding an offer card and a "Ver cupón" button, and
 * a right column holding title, description and expiry texts. The constructor builds every view
 * once; setItem, the entry point from the adapter, casts the item and fills the views through
 * bind. The button's listener reads the row's current item on each click, so a reused row opens
 * the coupon it currently shows.
 */
package com.fs.psm.android.ui.offers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers2.OfferCardView;

public class CouponItemView extends AdapterItemView {
    private OfferCardView couponImage;
    private TextView titleText;
    private TextView descriptionText;
    private TextView expiryText;

    public CouponItemView(Context context) {
        super(context);

        int spacerWidth = 10;
        // A third of the screen width minus 10 dp in pixels; for example a 1080 px screen at
        // density 3 gives 360 − 30 = 330 px.
        int imageWidth = (ViewFactory.getScreenWidth(context) / 3) - ViewFactory.dpToPx(context, spacerWidth);
        int spacing = ViewFactory.getLargeSpacing(context);
        int smallSpacing = ViewFactory.getSmallSpacing(context);

        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(containerLayout, containerParams);

        LinearLayout imageLayout = new LinearLayout(context);
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams imageLayoutPrms = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // No right margin, since the text column's left margin already separates the two.
        imageLayoutPrms.setMargins(spacing, spacing, 0, spacing);
        containerLayout.addView(imageLayout, imageLayoutPrms);

        couponImage = new OfferCardView(context, imageWidth);
        LinearLayout.LayoutParams imagePrms = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imagePrms.gravity = Gravity.CENTER_HORIZONTAL;
        imageLayout.addView(couponImage, imagePrms);

        Button viewCouponButton = ViewFactory.createDefaultButton(context);
        viewCouponButton.setText("Ver cupón");
        // Keeps the button from taking focus, so the list can still deliver clicks on the row
        // itself.
        viewCouponButton.setFocusable(false);
        // The button is as wide as the card image so the two line up in the column.
        LinearLayout.LayoutParams buttonPrms = new LinearLayout.LayoutParams(
                imageWidth,
                scaleToDensity(30));
        buttonPrms.gravity = Gravity.CENTER_HORIZONTAL;
        buttonPrms.topMargin = smallSpacing;
        imageLayout.addView(viewCouponButton, buttonPrms);
        viewCouponButton.setOnClickListener(new ViewCouponClickListener(this));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // MATCH_PARENT in a horizontal layout after the image column makes the text column take
        // the remaining width.
        LinearLayout.LayoutParams textLayoutPrms = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        textLayoutPrms.setMargins(spacing, spacing, spacing, spacing);
        containerLayout.addView(textLayout, textLayoutPrms);

        titleText = ViewFactory.createTitleTextView(context, true);
        ViewFactory.setMaxLinesEllipsis(titleText, 2);
        textLayout.addView(
                titleText,
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        descriptionText = ViewFactory.createCaptionText(context, true);
        ViewFactory.setMaxLinesEllipsis(descriptionText, 3);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        descriptionParams.bottomMargin = smallSpacing;
        textLayout.addView(descriptionText, descriptionParams);

        expiryText = ViewFactory.createHintText(context, true);
        expiryText.setText("Caducidad");
        textLayout.addView(expiryText, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * Goes through super.setItem rather than setItem, since setItem here calls bind and would
     * recurse without end.
     */
    public void bind(Promotion promotion) {
        super.setItem(promotion);

        // Requires the row to be created with an Activity context; any other context throws
        // ClassCastException.
        Activity activity = (Activity)getContext();
        PsmApplication psmApp = PsmApplication.getInstance(activity);

        // Fills the views only when the base class reports this same promotion as the current
        // item.
        if (promotion == getItem()) {
            Offer couponCampaign = promotion.getCampaign();

            couponImage.bindOffer(couponCampaign);
            titleText.setText(promotion.getSubject(psmApp));
            descriptionText.setText(couponCampaign.getShortDescriptionHtml());
            expiryText.setText(promotion.getExpirationText(false));
        }
    }

	@Override
	public void setItem(Object item) {
		bind((Promotion)item);
	}
}
