/*
 * Shows the code for one brand. onInit reads "idMarca" from the intent that SumarMarcaActivity
 * built, binds the brand header and sends a card request, whose SumarResultCallback calls
 * showResult. The constructor builds the header, title, code view, divider and done button, then
 * hides them all, so the screen stays blank until showResult picks a mode. A REGISTER
 * representation shows only the code view, bound to its register URL, with a JS handler that can
 * rerun onInit; any other type shows every child.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.CardRequest;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Representation;
import com.fs.psm.android.offers.RepresentationType;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offergrid.LandscapeOfferView;
import com.fs.psm.android.ui.offers.OfferDetailView;

public class SumarCardView extends BaseLayout {
	
	protected LandscapeOfferView headerView;
	/**
	 * Draws the code; it is the only child shown in REGISTER mode.
	 */
	protected OfferDetailView webView;

	public SumarCardView(final Context context) {
		super(context);

		headerView = new LandscapeOfferView(context);
		headerView.setVisibility(GONE);
		
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView title = ViewFactory.createTitleTextView(context, true);

		title.setText("Muestra este c\u00f3digo para sumar saldo descuento");
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(params, context);

		addView(title, params);

		webView = new OfferDetailView(context);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 lets the code view take the space the other children leave along the layout's
		// orientation.
		params.weight = 1;
		addView(webView, params);

		View view = ViewFactory.createDividerLine(context);
		addView(view, new LayoutParams(view.getLayoutParams()));

		Button button = ViewFactory.createLinkButton(context);

		button.setText("Hecho");
		addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, ViewFactory.prepareButton(button)));

		
		
		button.setOnClickListener(new SumarButtonClickListener(this));
		
		
		// Every child, including the header already set GONE, stays hidden until showResult runs.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(GONE);
		}
	}
	
	@Override
	protected void onInit() {
		super.onInit();
		Bundle bundle = getActivity().getIntent().getExtras();
		PsmApplication app = getPsmApplication();
		
		// The brand id comes from the "idMarca" extra that SumarMarcaActivity.createIntent sets.
		Brand brand = app.getFiltroById(bundle.getInt("idMarca"));
		
		bindBrand(brand);
		
		CardRequest cardRequest = new CardRequest(app, getContext(), brand);
		
		app.getDefaultJsonCache().execute(cardRequest, new ActionHandler(getContext()),new SumarResultCallback(this));

	}
	
	public void showResult(Representation representation) {

		RepresentationType paycodeEmission = RepresentationType
				.fromValue(representation.getRepresentationType());

		// By default the code is the QR source, the text source and the image set, and extra is
		// the virtual bar code.
		String qrUrl = representation.getCode();
		String virtualBarCode = representation.getExtra();
		String textCodeUrl = representation.getCode();
		ImageSet imageSet =  new ImageSet(representation.getCode());
		switch (paycodeEmission) {
		case REGISTER:
			// In REGISTER mode the text argument is the register URL instead of the code.
			textCodeUrl = representation.getRegisterUrl();
			// modo web
			textCodeUrl = textCodeUrl.replaceAll("\\/", "/");
			int count = getChildCount();
			// ocultar bitmaps y texto
			for (int i = 0; i < count; i++) {
				getChildAt(i).setVisibility(GONE);
			}
			webView.setVisibility(VISIBLE);
			webView.setRegisterJsExecuteActionHandler(new SumarJsActionHandler(this));
			break;

		default:
			// modo imagenes
			// mostrar bitmaps y texto
			count = getChildCount();
			for (int i = 0; i < count; i++) {
				getChildAt(i).setVisibility(VISIBLE);
			}
			break;
		}

		// Both branches reach this bind; only textCodeUrl and the set of visible children differ.
		webView.bind(paycodeEmission, qrUrl, virtualBarCode, null,
				textCodeUrl, imageSet, null);
	}

	public void bindBrand(Brand brand) {
		headerView.bind(brand);
	}



	
}
