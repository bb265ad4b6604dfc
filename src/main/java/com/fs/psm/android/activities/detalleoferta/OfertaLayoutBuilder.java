/*
 * Pull-to-refresh layout that builds the offer detail screen's widgets and stores each one in a
 * field of the owning DetalleOfertaView, which fills them later. The content is a vertical stack:
 * header image, title, price, short description, discount panel, alternate price, end date, the
 * "Más información" link, two balance rows, the description and conditions sections, and a map
 * row. The footer is the action button. createContentView and createFooterView assign the owner's
 * fields, so they must run before any owner code that reads them.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.CollapsibleView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.TitledItemView;
import com.fs.psm.android.ui.ViewFactory;

class OfertaLayoutBuilder extends PullToRefreshLayout {

    /**
     * The view whose widget fields this builder assigns. ExpandClickListener also reaches it
     * through this builder.
     */
    final DetalleOfertaView owner;

    OfertaLayoutBuilder(DetalleOfertaView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected View createContentView(Context context) {
        // Rows are stacked top to bottom in the order addView is called, so moving a block of code
        // here moves that row on screen.
        BaseInfoView view = new BaseInfoView(context);
        view.setOrientation(LinearLayout.VERTICAL);

        owner.landscapeImage = new FitImageView(context);
        // FIT_XY stretches the image to fill its box exactly, ignoring the image's own aspect
        // ratio.
        owner.landscapeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        int screenWidth = ViewFactory.getScreenWidth(context);
        // The image box is as wide as the screen and half as tall. A 1080 px screen gives a 1080 x
        // 540 px box, and integer division drops the odd pixel, so 1081 px also gives 540 px.
        int canvasHeight = screenWidth / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, canvasHeight);
        view.addView(owner.landscapeImage, params);

        owner.titleText = ViewFactory.createTitleTextView(context, true);
        // setTextSize with one argument uses sp units, so these sizes follow the user's font
        // scale.
        owner.titleText.setTextSize(20);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        // Only the title gets a top margin, which separates it from the image. The price below has
        // horizontal margins only.
        params.topMargin = ViewFactory.getVerticalMargin(context);
        view.addView(owner.titleText, params);

        owner.priceText = ViewFactory.createTitleTextView(context, true);
        owner.priceText.setTextSize(18);
        // The price, short description, discount and alternate-price views all start GONE. Each stays hidden
        // until other code makes it visible.
        owner.priceText.setVisibility(View.GONE);
        owner.priceText.setTextColor(ViewFactory.getGreenColor());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        view.addView(owner.priceText, params);

        owner.shortDescriptionText = ViewFactory.createCaptionText(context, true);
        owner.shortDescriptionText.setVisibility(View.GONE);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        ViewFactory.setVerticalMargins(params, context);
        view.addView(owner.shortDescriptionText, params);

        // The discount panel is a light grey horizontal row with two equal columns split by a
        // white divider. The percentage and the word "descuento" are on the left, and the new and
        // old prices on the right.
        owner.discountLayout = new LinearLayout(context);
        owner.discountLayout.setVisibility(View.GONE);
        owner.discountLayout.setOrientation(LinearLayout.HORIZONTAL);
        owner.discountLayout.setBackgroundColor(ViewFactory.getLightGreyColor());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(owner.discountLayout, params);

        LinearLayout percentLayout = new LinearLayout(context);
        percentLayout.setOrientation(LinearLayout.VERTICAL);
        // A base width of 1 with weight 1, used for both columns, gives each half of the row's
        // spare width, so the two columns end up equally wide.
        params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        owner.discountLayout.addView(percentLayout, params);

        owner.discountPercentText = ViewFactory.createBodyText(context);
        owner.discountPercentText.setGravity(Gravity.CENTER_HORIZONTAL);
        owner.discountPercentText.setTextColor(ViewFactory.getBlueColor());
        owner.discountPercentText.setTextSize(30);
        owner.discountPercentText.setTypeface(ViewFactory.getRobotoBold());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Each column is padded by a top margin on its first text and a bottom margin on its last
        // text.
        params.setMargins(0, owner.dpToPx(5), 0, 0);
        percentLayout.addView(owner.discountPercentText, params);

        // The label is kept only in a local variable, so its fixed text cannot be reached through
        // the owner's fields the way the percentage can.
        TextView label = ViewFactory.createBodyText(context);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setText("descuento");
        label.setTextColor(ViewFactory.getBlueColor());
        label.setTextSize(18);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, owner.dpToPx(5));
        percentLayout.addView(label, params);

        // The divider is added between the two columns, so the row's children are the percent
        // column, the divider and the price column, in that order.
        owner.discountLayout.addView(ViewFactory.createVerticalDivider(context, owner.dpToPx(3), ViewFactory.getWhiteColor()));

        LinearLayout priceLayout = new LinearLayout(context);
        priceLayout.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        owner.discountLayout.addView(priceLayout, params);

        owner.newPriceText = ViewFactory.createBodyText(context);
        owner.newPriceText.setGravity(Gravity.CENTER_HORIZONTAL);
        owner.newPriceText.setTextColor(ViewFactory.getGreenColor());
        owner.newPriceText.setTextSize(30);
        owner.newPriceText.setTypeface(ViewFactory.getRobotoBold());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, owner.dpToPx(5), 0, 0);
        priceLayout.addView(owner.newPriceText, params);

        owner.oldPriceText = ViewFactory.createBodyText(context);
        owner.oldPriceText.setGravity(Gravity.CENTER_HORIZONTAL);
        owner.oldPriceText.setTextColor(ViewFactory.getSecondaryTextColor());
        owner.oldPriceText.setTextSize(18);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags strikes through the old price
        // while keeping the flags already set.
        owner.oldPriceText.setPaintFlags(owner.oldPriceText.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, owner.dpToPx(5));
        priceLayout.addView(owner.oldPriceText, params);

        // This divider is added to the main column, not to the discount panel, so it stays visible
        // while the discount panel is GONE.
        view.addView(ViewFactory.createDivider(context, ViewFactory.getDividerThickness(context), 0));

        // The alternate-price box is a light grey container with one centered title text, padded 5
        // dp above and below.
        owner.alternatePriceLayout = new LinearLayout(context);
        owner.alternatePriceLayout.setVisibility(View.GONE);
        owner.alternatePriceLayout.setOrientation(LinearLayout.VERTICAL);
        owner.alternatePriceLayout.setBackgroundColor(ViewFactory.getLightGreyColor());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(owner.alternatePriceLayout, params);

        owner.alternatePriceText = ViewFactory.createTitleTextView(context, true);
        owner.alternatePriceText.setPadding(0, owner.dpToPx(5), 0, owner.dpToPx(5));
        owner.alternatePriceText.setGravity(Gravity.CENTER);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        owner.alternatePriceLayout.addView(owner.alternatePriceText, params);

        // Unlike the price views, the end date is visible by default, with vertical margins above
        // and below.
        owner.endDateText = ViewFactory.createHintText(context, true);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        params.topMargin = ViewFactory.getVerticalMargin(context);
        params.bottomMargin = ViewFactory.getVerticalMargin(context);
        view.addView(owner.endDateText, params);

        // This text works as a link. Tapping it expands the description section, then scrolls back
        // so that this text sits at the top.
        owner.moreInfoText = ViewFactory.createSpacerText(context);
        owner.moreInfoText.setText("Más información");
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        params.bottomMargin = ViewFactory.getVerticalMargin(context);
        view.addView(owner.moreInfoText, params);
        // The listener gets this builder rather than the owner, and reaches the owner's
        // detailsPanel, scroll view and this text through it.
        owner.moreInfoText.setOnClickListener(new ExpandClickListener(this));

        // Both icon rows are built visible. Any hiding based on the offer is left to the owner.
        owner.balanceLayout = ViewFactory.createIconRow(context, R.drawable.ic_sumar_saldo, "Obtén saldo descuento");
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        params.bottomMargin = ViewFactory.getVerticalMargin(context);
        view.addView(owner.balanceLayout, params);

        owner.payWithBalanceLayout = ViewFactory.createIconRow(context, R.drawable.ic_pagar_saldo, "Paga con saldo descuento");
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(params, context);
        params.bottomMargin = ViewFactory.getVerticalMargin(context);
        view.addView(owner.payWithBalanceLayout, params);

        // The separator marks where the collapsible sections begin.
        view.addView(CollapsibleView.createSeparator(context));

        // detailsPanel holds the description and infoPanel the conditions. Each one hides itself
        // in loadData when its text is empty.
        owner.detailsPanel = new DescriptionSection(owner, context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(owner.detailsPanel, params);

        owner.infoPanel = new ConditionsSection(owner, context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(owner.infoPanel, params);

        // The map row only gets its "Mapa" title here. No click listener is attached in this
        // builder.
        owner.mapButton = new TitledItemView(context);
        owner.mapButton.setTitle("Mapa");
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.addView(owner.mapButton, params);

        return view;
    }

    @Override
    protected View createFooterView(Context context) {
        // The button is built as the footer rather than as a content row, and it starts GONE.
        // CouponRequestCallback later resets its label to "Obtener" on an error or hides it on
        // success.
        owner.actionButton = ViewFactory.createFixedButton(context);
        owner.actionButton.setVisibility(View.GONE);
        return owner.actionButton;
    }

}
