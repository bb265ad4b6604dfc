/*
 * Creates a payment code for one brand by POSTing the brand id, the amount and a fixed currency to
 * "createPayCode". WalletParser reads the response and is given the same brand.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.WalletParser;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePayCodeRequest extends BaseRequest {

	Brand card;
	double amount;

	public CreatePayCodeRequest(PsmApplication application, Context context, Brand card, double amount) {
		super(application, context, HttpMethod.POST, false, "createPayCode");
		this.card = card;
		this.amount = amount;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		json.put("brandId", card.getBrandIdNumber());
		json.put("amount", amount);
		// The currency is always SALDO_DESCUENTO, whatever the caller wants to pay with.
		json.put("currency", Currency.SALDO_DESCUENTO.getValue());
	}

	protected WalletParser createResponse(JSONObject response) throws JSONException {
		// Null fills the parser's third argument, and the brand passed at construction fills the
		// fourth.
		return new WalletParser(this, response, null, card);
	}

}
