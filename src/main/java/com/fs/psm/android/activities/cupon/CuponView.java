/*
 * Shows one acquired coupon or voucher. onInit reads the intent: a positive "acquireId" loads a
 * coupon, otherwise a positive "voucherId" loads a voucher, each with a callback that ends in
 * bindCoupon. bindCoupon fills the widgets made by CuponHeaderLayout and decides whether the code
 * is redeemed on the brand's website, which controls the button and the instruction text.
 * openWebsite launches the in-app browser with cookies for the redeem address.
 */
package com.fs.psm.android.activities.cupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.SessionManager;
import com.fs.psm.android.activities.webview.BuyWebViewActivity;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.offers.RepresentationType;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.offers.OfferDetailView;

import java.util.List;

public class CuponView extends BaseLayout {
	/**
	 * These four widgets are assigned by CuponHeaderLayout, not in this class.
	 */
	protected TextView instructionsText;
	protected OfferDetailView descriptionView;
	protected Button useButton;
	protected TextView messageText;

	/**
	 * Detail level sent with both the coupon load and the voucher load.
	 */
	protected DetailLevel mode = DetailLevel.LITE;
	protected PullToRefreshLayout layout;
	protected LoadingLayout container;
	Offer offer;
	Promotion coupon;
	/**
	 * Whether the code is redeemed online; set in bindCoupon and read there for the button and
	 * note.
	 */
	boolean canUseCode;

	public CuponView(Context context) {
		super(context);

		layout = new CuponHeaderLayout(this, context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(layout, params);
	}

	@Override
	protected void onInit() {
		super.onInit();

		Activity activity = getActivity();
		Intent intent = activity.getIntent();
		Bundle extras = intent.getExtras();
		Context context = getContext();
		if (extras != null) {
			// getInt returns 0 for a missing key, so an absent id fails the > 0 test; acquireId is
			// checked first, so an intent with both keys loads the coupon.
			int acquireId = extras.getInt("acquireId");
			if (acquireId > 0) {
				CuponAcquireCallback callback = new CuponAcquireCallback(this, container, true);
				getPsmApplication().loadAcquireById(context, acquireId, mode, new BaseResponseHandler[]{callback});
			} else {
				int voucherId = extras.getInt("voucherId");
				if (voucherId > 0) {
					CuponVoucherCallback callback = new CuponVoucherCallback(this, container, true);
					getPsmApplication().loadVoucherById(context, voucherId, mode, new BaseResponseHandler[]{callback});
				}
			}
		}
	}

	void bindCoupon(Promotion promocion) {
		this.coupon = promocion;
		this.offer = promocion.getCampaign();

		RepresentationType type = RepresentationType.fromValue(promocion.getType());
		String label = promocion.getCode();
		String description = promocion.getDetailText();
		String binaryHash = promocion.getRedeemUrl();
		String redeemUrl = promocion.getRedeemUrl();
		ImageSet imageSet = promocion.getImage();
		Offer campaign = promocion.getCampaign();
		descriptionView.bind(type, label, description, binaryHash, redeemUrl, imageSet, campaign);

		messageText.setText(promocion.getExpirationText(true));
		messageText.setVisibility(View.VISIBLE);

		// Cookies for the redeem address are fetched here and carried by the click listener into
		// the web view.
		List aditionalFormParams = getPsmLogin().getCookiesFor(redeemUrl);

		// Only image and alphanumeric codes that have a campaign set the flag. An unknown type
		// sets nothing.
		if (type != null) switch (type) {
			case IMAGEN:
				if (campaign!=null)
					canUseCode = true;
				break;
			case ALFANUMERICO:
				if (campaign!=null)
					canUseCode = true;
				break;
		}
		// For example, an ALFANUMERICO code with a campaign but an empty redeem address ends up
		// false, so the button is hidden.
		canUseCode &= !StringUtils.isEmpty(redeemUrl);

		if( canUseCode ){
			useButton.setVisibility(View.VISIBLE);
			useButton.setEnabled(true);
			useButton.setText("Utilizar código");
			CuponUseClickListener listener = new CuponUseClickListener(this, campaign, redeemUrl, aditionalFormParams);
			useButton.setOnClickListener(listener);
		}else{
			useButton.setVisibility(View.GONE);
		}

		// The note quotes the button's current text, so it must be built after setText above; in
		// the online case it reads Al pulsar "Utilizar código" acceder...
		StringBuilder nota = new StringBuilder();
		if (canUseCode) {
			nota.append("Al pulsar ");
			String buttonText = useButton.getText().toString();
			nota.append("\"" + buttonText + "\"");
			nota.append(" acceder\u00e1s a la web de la marca.");
			nota.append(" Cuando te lo soliciten, introduce este c\u00f3digo.");
		} else {
			nota.append("Tienes que mostrar este c\u00f3digo en el establecimiento para poder disfrutar de esta ventaja.");
		}
		Spanned spanned = Html.fromHtml(nota.toString());
		instructionsText.setText(spanned);
	}


	/**
	 * Takes the title from the offer stored by bindCoupon, so this must run after a coupon is
	 * bound; the app domain from SessionManager is passed on to the web activity.
	 */
	void openWebsite(String uri, List aditionalFormParams) {
		Activity activity = (Activity) getContext();
		String title = offer.getWidgetTitle(getPsmApplication());
		BuyWebViewActivity.launch(activity, title, uri, aditionalFormParams, SessionManager.getAppDomain());
	}

}
