/*
 * Opens the filter screen when the filter title is tapped. It hands over the owner's current
 * filter and waits for a result under request code 1, which OffersFilterView.onActivityResult
 * handles.
 */
package com.fs.psm.android.activities.main.offers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fs.psm.android.activities.filtrooferta.FiltroOfertaActivity;

class OffersFilterClickListener implements View.OnClickListener {
final OffersFilterView owner;
private final Context context;

OffersFilterClickListener(OffersFilterView owner, Context context){
	this.owner = owner;
	this.context = context;
}

@Override
public void onClick(View v) {
	((Activity)owner.getContext()).startActivityForResult(
			FiltroOfertaActivity.createIntent(context, owner.searchFilter),
			1);
}
}
