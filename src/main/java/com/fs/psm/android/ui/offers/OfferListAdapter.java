/*
 * List of Promotion items that shows each as a CouponItemView, with dividers in the shared divider
 * color and thickness. Clicking a row opens the acquisition detail screen for its promotion.
 */
package com.fs.psm.android.ui.offers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.list.ListPullView;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.ui.ViewFactory;

public class OfferListAdapter extends ListPullView {

	public OfferListAdapter(Context context) {
		super(context);

		setDivider(new ColorDrawable(ViewFactory.getDividerColor()));
		setDividerHeight(ViewFactory.getDividerThickness(context));
	}

	/**
	 * Casts every item to Promotion, so any other item type throws ClassCastException.
	 */
	@Override
	public AdapterItemView createItemView(int index, Object item, ViewGroup parent) {
		return createItemView(index, (Promotion)item, parent);
	}
	
    /**
     * Index and coupon are ignored; each call returns a new empty row.
     */
    public AdapterItemView createItemView(int index, Promotion coupon, ViewGroup parent) {
        return new CouponItemView(getContext());
    }

    @Override
    protected void onItemClicked(AdapterItemView itemView) {
       	super.onItemClicked(itemView);
 
        Promotion coupon = (Promotion)itemView.getItem();
        DetalleOfertaActivity.startAcquisitionDetail(
        		getContext(),
                coupon);
    }
}
