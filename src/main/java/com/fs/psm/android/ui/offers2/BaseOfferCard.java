/*
 * Base offer card that binds an Offer and asks the application to load its lite details, passing
 * an OfferCardCallback that fills the card's image and title when data arrives. refresh reloads
 * through the image loader. imageView and titleText must be non-null by the time data arrives,
 * because the callback writes to them.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.lib.android.ui.image.ImageLoader;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.ImageSize;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.api.BaseResponseHandler;

public class BaseOfferCard extends AdapterItemView {


	
	protected BaseOfferCard(Context context) {
		super(context);
	}

	protected FitImageView imageView;
	protected TextView titleText;
	protected ImageLoader loader;

	
	public static final ImageSize IMAGE_SIZE = ImageSize.F265x380;

	public void refresh() {
		this.loader.reload();
	}
	
	
	
	/**
	 * super.setItem runs first so getItem already returns this offer when the callback's stale
	 * check runs; getContext must be an Activity or the cast throws.
	 */
	public void bindOffer(Offer offer) {
		super.setItem(offer);
		PsmApplication application = PsmApplication.getInstance((Activity) getContext());
		application.loadOfertaIfAvailable(getContext(), offer, DetailLevel.LITE, new BaseResponseHandler[]{
				new OfferCardCallback(this, application),
		});
		
	}
	
	/**
	 * Adapter binding is routed through bindOffer, which calls super.setItem directly so it does
	 * not loop back here.
	 */
	@Override
	public void setItem(Object item) {
		bindOffer((Offer)item);
	}

	

}
