/*
 * Opens a non-cancelable HTML dialog with the title and long description of whatever offer the
 * card holds at click time.
 */
package com.fs.psm.android.ui.offers2;

import android.view.View;

import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class FeaturedOfferClickListener implements View.OnClickListener {

	final FeaturedOfferCard card;
	
	FeaturedOfferClickListener(FeaturedOfferCard card) {
		this.card = card;
	}

	
	@Override
	public void onClick(View v) {
		// The card must already be bound, since a null item would fail on getTitle.
		Offer offer = (Offer) card.getItem();
		HtmlAlertDialog dlg = new HtmlAlertDialog(card.getContext());
		dlg.setTitleText(offer.getTitle());
		dlg.setHtmlMessage(offer.getLongDescription());
		// Back presses and outside touches do not dismiss the dialog.
		dlg.setCancelable(false);
		dlg.show();
	}

}
