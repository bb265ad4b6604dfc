/*
 * Passes a card response to SumarCardView: onData casts it to Representation, then showResult runs
 * the base handling before the view's showResult.
 */
package com.fs.psm.android.activities.wallet.sumar;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Representation;

class SumarResultCallback extends BaseResponseHandler {
	final SumarCardView owner;

	SumarResultCallback(SumarCardView owner) {
		super();
		this.owner = owner;
	}

	public void showResult(Representation representation)
			throws ParseException, JSONException {
		super.onData(representation);
		owner.showResult(representation);
	}

	@Override
	public void onData(Object response) throws ParseException, JSONException {

		// Any response that is not a Representation fails this cast.
		showResult((Representation) response);

	}
}
