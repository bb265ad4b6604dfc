/*
 * Fetches one promotion from "promocion/<id>". The caller's Offer is filled in place, and the
 * result is reconciled with the shared offer map through CachedOfferParser.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.CachedOfferParser;
import com.fs.psm.android.offers.Offer;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionRequest extends BaseRequest {
	/**
	 * Read from the offer once at construction, so later id changes on that offer do not alter the
	 * endpoint.
	 */
	protected int promotionId;
	protected Offer promotion = null;
	protected Map params;

	public PromotionRequest(PsmApplication application, Context context, Offer promotion, Map params) {
		super(application, context, true, "promocion");
		// The promotion must be non-null, because its id is read here before any null check.
		promotionId = promotion.getOfferIdAsInt();
		this.params = params;
		this.promotion = promotion;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return parsePromotion(json);
	}
	
	protected CachedOfferParser parsePromotion(JSONObject json) throws JSONException {
		// Passing the same Offer makes the parser update it rather than create a new one, and
		// params serves as the shared offer map.
		return new CachedOfferParser(this, json, promotion, params);
	}

	@Override
	public Date getExpiry() {
		// Returns the promotion's last change date instead of the default expiry from BaseRequest.
		return promotion!=null ? promotion.getLastChangeDate() : super.getExpiry();
	}

	@Override
	public String getEndpoint() {
		// For id 42, the endpoint is the base endpoint followed by "/42".
		return super.getEndpoint()+"/"+promotionId;
	}
	
}
