package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.os.Bundle;

import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;

/**
 * Form layout for the Pagar mode. The full-size container builds the LoadingLayout and stores it
 * in form.
 */
public class PagarView extends BaseLayout {
	
	
	protected DetailLevel level = DetailLevel.LITE;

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
		// reads as 0, is passed over.
		if (bundle != null && bundle.getInt("idPaycode") > 0) {

		}

	}

}
