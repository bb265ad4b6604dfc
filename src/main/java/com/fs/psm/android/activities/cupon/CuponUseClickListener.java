/*
 * Click handler for the use-code button. When the offer asks for an intermediate screen, it shows
 * a cancelable dialog titled with the offer's widget title and opens the site only after OK;
 * otherwise it opens the site at once.
 */
package com.fs.psm.android.activities.cupon;

import android.view.View;

import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

import java.util.List;

class CuponUseClickListener implements View.OnClickListener {
	final CuponView view;
	private final Offer offer;
	private final String code;
	private final List items;

	CuponUseClickListener(CuponView view, Offer offer, String code, List items){
		this.view = view;
		this.offer = offer;
		this.code = code;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		boolean showMiddleScreen = offer.isShowMiddleScreen();
		if (showMiddleScreen) {
			{
				HtmlAlertDialog dialog = new HtmlAlertDialog(view.getContext());
				String marcaTitle = offer.getWidgetTitle(view.getPsmApplication());
				dialog.setTitleText(marcaTitle);
				dialog.setMessage("A continuación te dirigirás a la página Web de nuestro partner");
				dialog.setCancelable(true);
				// The code handed over here is the redeem address from CuponView, which the dialog
				// listener later opens.
				dialog.setListener(new CuponRedirectDialogListener(this, code, items));
				dialog.show();
			}
		} else {
			view.openWebsite(code, items);
		}
	}
}
