/*
 * Builds the Renueva page's pull-to-refresh content and stores each widget it creates in a field
 * of the page, where page code and the listeners made here reach it. A vertical column stacks the
 * title, a divider, the offer gallery, the price view, the promo text and the legal-conditions
 * link. That column is wrapped by a loading view carrying the no-offers message. The wrapper, the
 * action button and the canje gallery layout then go into the outer info view, with optional
 * widgets starting hidden.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers2.OfferPriceView;
import com.fs.psm.android.ui.offers2.OfferSummaryGallery;

class RenuevaContentView2 extends PullToRefreshLayout {
    /**
     * The gallery and the click listeners built below receive this view, and they reach the page's
     * widgets and state through this reference.
     */
    final RenuevaDetailView page;

    RenuevaContentView2(RenuevaDetailView page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    protected View createContentView(Context context) {
        BaseInfoView view = new BaseInfoView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        // The page's widget fields are only assigned during this call, so page code that uses them
        // has to run after the content view is created.
        page.nameText = ViewFactory.createTitleTextView(context, true);
        LinearLayout.LayoutParams nameLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setVerticalMargins(nameLp, context);
        nameLp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(page.nameText, nameLp);

        View line = ViewFactory.createDividerLine(context);
        // The divider is 2 dp tall, converted to pixels by the page, and its bottom margin is half
        // the usual vertical margin.
        LinearLayout.LayoutParams lineLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, page.dpToPx(2));
        lineLp.bottomMargin = ViewFactory.getVerticalMargin(context) / 2;
        content.addView(line, lineLp);

        // The gallery receives this view as its owner, so its position updates can call
        // page.showProduct.
        page.offerCarousel = new OfferListView(this, context);
        LinearLayout.LayoutParams infoLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoLp.bottomMargin = ViewFactory.getVerticalMargin(context) / 2;
        infoLp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(page.offerCarousel, infoLp);

        page.productView = new OfferPriceView(context);
        // INVISIBLE rather than GONE keeps the price view's space reserved in the column, so
        // nothing below it moves when it becomes visible.
        page.productView.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams prodLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        prodLp.bottomMargin = ViewFactory.getVerticalMargin(context);
        prodLp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(page.productView, prodLp);

        page.promoText = ViewFactory.createSubtitleText(context);
        // GONE takes the promo text out of layout entirely until it is made visible.
        page.promoText.setVisibility(View.GONE);
        LinearLayout.LayoutParams promoLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(promoLp, context);
        promoLp.bottomMargin = ViewFactory.getVerticalMargin(context);
        promoLp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(page.promoText, promoLp);

        page.legalConditionsText = ViewFactory.createAccentText(context);
        page.legalConditionsText.setVisibility(View.GONE);
        page.legalConditionsText.setText("Condiciones legales");
        LinearLayout.LayoutParams dText =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewFactory.setHorizontalMargins(dText, context);
        dText.bottomMargin = ViewFactory.getVerticalMargin(context);
        dText.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(page.legalConditionsText, dText);
        // A tap opens the product disclaimer; it does nothing while page.product is null.
        page.legalConditionsText.setOnClickListener(new LegalConditionsClickListener(this));

        LinearLayout.LayoutParams loadingLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper is given the whole column, the gallery and these layout params, along with
        // the message used for the case where no offers were found.
        page.loadingView = new EmptyMessageAdapterView(content, page.offerCarousel, loadingLp);
        page.loadingView.setEmptyHtmlMessage("Lo sentimos. No hemos podido encontrar ofertas de móviles.");
        // loadingLp is the same object given to the wrapper above. Setting gravity here, before addView,
        // still takes effect.
        loadingLp.gravity = Gravity.CENTER_HORIZONTAL;
        view.addView(page.loadingView, loadingLp);

        // Action buttons
        page.actionButton = ViewFactory.createSpecialButton(context);
        page.actionButton.setVisibility(View.GONE);
        page.actionButton.setText("Renueva tu móvil");
        LinearLayout.LayoutParams generalizaLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewFactory.prepareButton(page.actionButton));
        ViewFactory.setHorizontalMargins(generalizaLp, context);
        generalizaLp.bottomMargin = ViewFactory.getVerticalMargin(context);
        view.addView(page.actionButton, generalizaLp);

        // A tap opens productUrl in a web view, or the fixed fallback page when productUrl is null
        // or empty.
        page.actionButton.setOnClickListener(new OfferWebClickListener(this));

        page.canjeGallery = new OfferSummaryGallery(context);

        LinearLayout.LayoutParams canjeLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Unlike the loading wrapper, this one wraps only the canje gallery, takes the full parent
        // height and starts GONE.
        page.canjeLayout = new EmptyMessageAdapterView(page.canjeGallery, canjeLp);
        page.canjeLayout.setVisibility(View.GONE);
        view.addView(page.canjeLayout, canjeLp);

        return view;
    }
}
