/*
 * Coupon screen for one brand: it lists the user's coupons there and lets the user pick an amount
 * and create a new coupon. On every resume it loads the account. AccountLoadCallback then stores
 * the balance and sets the brand, which loads the logo and coupon list, and the brand's amount
 * rules arrive later through setCouponData. selectedAmount, balance and amounts are shared by the
 * plus and minus buttons and the create flow. After a coupon is created, the brand is set again so
 * the list reloads.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.api.ListScreenHandler;
import com.fs.psm.android.model.request.CreatePayCodeRequest;
import com.fs.psm.android.model.request.PaycodesRequest;
import com.fs.psm.android.offers.AmountRules;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.ImageSet;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.offers.WalletPayCode;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.coupon.CouponAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CouponView extends BaseLayout {

	/**
	 * Assigned by CouponLayoutFactory while it builds the layout; they stay null until then.
	 */
	TextView titleText;
	EmptyMessageAdapterView couponList;
	CouponAdapter couponAdapter;
	TextView hintText;
	TextView emptyText;
	FitImageView couponImage;
	TextView amountText;
	Button incrementButton;
	Button decrementButton;
	Button createButton;

	protected Brand brand;
	/**
	 * Allowed whole amounts, sorted ascending, that do not exceed the balance; null until the
	 * first setCouponData.
	 */
	protected List amounts;
	protected List loadedCoupons = null;

	protected AmountRules couponResponse;
	/**
	 * 0 means no amount is selected, and setAmount then disables the create button.
	 */
	protected int selectedAmount = 0;
	/**
	 * Set from the account's discount before the amount rules are filtered against it.
	 */
	protected double balance = 0.0D;

	PullToRefreshLayout layoutView;

	public CouponView(Context context) {
		super(context);
		layoutView = new CouponLayoutFactory(this, context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(layoutView, layoutParams);
	}

	@Override
	protected void onInit() {
		super.onInit();
	}

	void loadCoupons(PsmApplication psmApplication) {
		PaycodesRequest request = new PaycodesRequest(psmApplication, getContext(), brand);

		// The result reaches setCoupons through CouponListLoadCallback; ListScreenHandler gets the
		// list wrapper.
		psmApplication.getDefaultJsonCache().execute(request,
				new ActionHandler(getContext()),
				new ListScreenHandler(couponList),
				new CouponListLoadCallback(this));
	}

	public void setCoupons(List paycodes) {
		loadedCoupons = paycodes;

		// paycodes must not be null. With no coupons, the title and list are hidden and only the
		// hint is left inviting the user to create one.
		if (paycodes.isEmpty()) {
			titleText.setVisibility(GONE);
			couponList.setVisibility(GONE);
			titleText.setText("No tienes cupones disponibles para gastar en " + brand.getName());
			hintText.setText("Crea aquí tus cupones de saldo descuento para pagar en " + brand.getName());
		} else {
			titleText.setVisibility(VISIBLE);
			couponList.setVisibility(VISIBLE);
			titleText.setText("Tienes cupones disponibles para gastar en " + brand.getName());
			hintText.setText("¿Quieres crear otro cupón?");
		}
	}

	public void setBrand(Brand brand, PsmApplication psmApplication) {
		this.brand = brand;
		// The selection is reset to 0 for the new brand, which disables create until an amount is
		// chosen again.
		setAmount(0);

		ImageSet logoSet = brand.getLogo();
		psmApplication.loadImageInto(getContext(), logoSet, Orientation.LANDSCAPE,  ImageSet.getHalfScreenWidth(getContext()), couponImage);

		// Shows the empty state until the real list for this brand arrives.
		setCoupons(new ArrayList());
		loadCoupons(psmApplication);
	}

	public void setCouponData(AmountRules response) {
		this.couponResponse = response;
		// Rebuilt from scratch each time rules arrive, so amounts from an earlier load are not
		// kept.
		amounts = new ArrayList();

		if (response.getAmountTypes() != null) {
			for (Iterator iterator = response.getAmountTypes().iterator(); iterator.hasNext();) {
				Double amount = (Double)iterator.next();
				// The double is compared with the balance, then truncated: with types 5.0, 10.0
				// and 20.0 and a balance of 12.5, only 5 and 10 are kept.
				if (amount.doubleValue() <= balance) {
					amounts.add(Integer.valueOf(amount.intValue()));
				}
			}
		}

		// The ascending order lets getNextAmount return the smallest larger amount and
		// getPreviousAmount end on the largest smaller one.
		Collections.sort(amounts);

		if (amounts.size() == 0) {
			setAmount(0);
		} else if (amounts.size() == 1) {
			setAmount(0);
		} else {
			setAmount(0);
		}
	}

	void openCoupon(WalletPayCode code) {
		PagarActivity2.launch(getContext(), code);
	}

	void createCoupon() {
		// The context must be an Activity, or this cast throws.
		Activity activity = (Activity)getContext();
		PsmApplication application = PsmApplication.getInstance(activity);
		// Sends the currently selected amount; setAmount enables the create button only when it is
		// above 0.
		CreatePayCodeRequest request = new CreatePayCodeRequest(application, getContext(), brand, selectedAmount);
		application.getDefaultJsonCache().execute(request,
				new ActionHandler(getContext()),
				new CreateCouponCallback(this, application));
	}

	@Override
	public void onResume() {
		super.onResume();

		// The extras carry "idMarca", placed there by PagarMarcaActivity.createIntent.
		Bundle extras = getActivity().getIntent().getExtras();
		PsmApplication application = PsmApplication.getInstance(((Activity)getContext()));

		// The whole load chain (account, brand, coupons, rules) restarts on every resume.
		application.loadDefault(getActivity(), new AccountLoadCallback(this, extras, application));
	}

	/**
	 * Returns the first allowed amount above the selection, or 0 if there is none; with amounts
	 * [5, 10], a selection of 5 gives 10 and a selection of 10 gives 0.
	 */
	int getNextAmount() {
		int next = 0;

		if (amounts != null) {
			for (Iterator iterator = amounts.iterator();  iterator.hasNext();) {
				Integer value = (Integer)iterator.next();
				// Repeats the balance check from setCouponData on each value.
				if (value.intValue() <= balance && value.intValue() > selectedAmount) {
					next = value.intValue();
					return next;
				}
			}
		}

		return next;
	}

	/**
	 * Keeps overwriting, so it ends on the largest allowed amount below the selection; with [5,
	 * 10, 20], a selection of 20 gives 10 and a selection of 5 gives 0.
	 */
	int getPreviousAmount() {
		int previous = 0;

		if (amounts != null) {
			for (Iterator iterator = amounts.iterator();  iterator.hasNext();) {
				Integer value = (Integer)iterator.next();
				if (value.intValue() <= balance && value.intValue() < selectedAmount) {
					previous = value.intValue();
				}
			}
		}

		return previous;
	}

	public void setAmount(int value) {
		selectedAmount = value;
		amountText.setText(Integer.toString(selectedAmount));
		incrementButton.setEnabled(getNextAmount() > 0);
		// With amounts [5, 10] and 5 selected, plus is enabled (next is 10), minus is disabled
		// (previous is 0) and create is enabled.
		decrementButton.setEnabled(selectedAmount > 0 && getPreviousAmount() > 0);
		createButton.setEnabled(selectedAmount > 0);
	}
}
