/*
 * Swipe-to-dismiss list of offers shown as OfferSummaryView rows. A tap opens
 * DetalleOfertaActivity for the tapped offer, and any row with a non-null offer can be dismissed.
 * Dismissing removes it at once and sends a DelFavoriteRequest, whose OfferRemoveCallback
 * reinserts it if the server fails.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.list.ListViewPullBase;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.DelFavoriteRequest;
import com.fs.psm.android.offers.Offer;

public class OfferListAdapter extends ListViewPullBase {

	public OfferListAdapter(Context context) {
		super(context);
	}

	@Override
	public AdapterItemView createItemView(int pos, Object item, ViewGroup parent) {
		return new OfferSummaryView(getContext());
	}

	@Override
	protected void onItemClicked(AdapterItemView view) {
		super.onItemClicked(view);
		Offer offer = (Offer) view.getItem();
		DetalleOfertaActivity.startOffer(getContext(), offer);
	}

	@Override
	protected boolean canDismiss(int pos) {
		Offer offer = (Offer) getItemAtPosition(pos);
		// Unlike notifications, no offer property blocks dismissal; only a missing item does.
		if (offer == null)
			return false;
		return true;
	}

	@Override
	protected void dismissItem(final int pos) {
		final Offer item = (Offer) getItemAtPosition(pos);
		// Removed before the request so the list updates at once; pos goes to the callback so a
		// failure reinserts the offer where it was.
		getItemAdapter().remove(item);
		getItemAdapter().notifyDataSetChanged();

		Toast.makeText(getContext(), "Quitando...", Toast.LENGTH_SHORT).show();

		PsmApplication app = PsmApplication.getInstance((Activity) getContext());
		DelFavoriteRequest request = new DelFavoriteRequest(app, getContext(), item);
		app.getDefaultJsonCache().execute(request, new ActionHandler(getContext()), new OfferRemoveCallback(this, item, pos));
	}
}
