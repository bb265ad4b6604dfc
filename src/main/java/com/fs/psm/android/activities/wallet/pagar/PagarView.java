/*
 * Shows one pay code. The constructor fills the view with a PagarFormContainer, which sets form.
 * onInit reads the pay code and brand ids from the activity's intent and runs a pay-codes request
 * for that brand through the default JSON cache, with form as the loading target. showPayCode then
 * adds the amount text and a code view to form's content.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.model.request.PaycodesRequest;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.RepresentationType;
import com.fs.psm.android.offers.WalletPayCode;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers.OfferDetailView;

public class PagarView extends BaseLayout {
	
	
	protected DetailLevel level = DetailLevel.LITE;

	/**
	 * Set by PagarFormContainer.createContentView, not in this class; its content is the
	 * BaseInfoView that showPayCode fills.
	 */
	protected LoadingLayout form;

	protected PullToRefreshLayout formContainer;

	public PagarView(final Context context) {
		super(context);

		formContainer = new PagarFormContainer(this, context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(formContainer, layoutParams);

	}

	@Override
	protected void onInit() {
		super.onInit();
		Bundle bundle = getActivity().getIntent().getExtras();
		Context context = getContext();
		// Only a positive "idPaycode" counts. A missing bundle or an absent key, which getInt
		// reads as 0, is passed over. The pay code is found among its brand's pay codes.
		if (bundle != null && bundle.getInt("idPaycode") > 0) {
			PsmApplication application = getPsmApplication();
			// The brand is looked up by the "idMarca" extra that PagarActivity2.createIntent
			// stores.
			Brand brand = application.getFiltroById(bundle.getInt("idMarca"));
			PaycodesRequest request = new PaycodesRequest(application, context, brand);
			application.getDefaultJsonCache().execute(request,
					new ActionHandler(context),
					new LoadingHandler(form, false),
					new PayCodeLoadCallback(this, bundle.getInt("idPaycode")));
		}

	}

	/**
	 * Shows the pay code's amount and brand over its code, drawn as its representation type says.
	 */
	void showPayCode(WalletPayCode payCode) {
		// The cast relies on PagarFormContainer having put a BaseInfoView in form. Views are
		// appended, so each call adds another title and code view.
		BaseInfoView content = (BaseInfoView) form.getContentView();
		TextView title = ViewFactory.createLargeText(getContext());
		title.setText("Cupón de " + FormatUtils.formatAmount(payCode.getAmount()) + " € para gastar en " + payCode.getOwnerName());
		content.addView(title);
		OfferDetailView codeView = new OfferDetailView(getContext());
		content.addView(codeView);
		// The code goes into both argument slots that SumarCardView fills with code and extra; the
		// remaining arguments are null.
		codeView.bind(RepresentationType.fromValue(payCode.getRepresentationType()), payCode.getCode(), payCode.getCode(), null, null, null, null);
	}

}
