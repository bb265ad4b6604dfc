/*
 * Loads a single offer at a chosen detail level and parses the reply against the Offer object the
 * caller already holds. The offer id is copied at construction and reused in the request body and
 * the cache file name. The same offer's last change date serves as the cache expiry.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.CachedOfferParser;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferRequest extends BaseRequest {
	protected Map params;
	protected DetailLevel depth;
	protected int offerId;
	protected Offer offer = null;
	
	public OfferRequest(PsmApplication application, Context context, Offer offer, Map params, DetailLevel depth) {
		super(application, context, false, "getOferta");
		// The offer must be non-null at construction because its id is read once, right here.
		this.offerId = offer.getOfferIdAsInt();
		this.params = params;
		this.depth = depth;
		this.offer = offer;
	}
	
	@Override
	protected CachedResponse parseResponse(final JSONObject json) 
			throws JSONException 
	{
		return parseOffer(json);
	}
	
	@Override
	protected void addCommonFields(final JSONObject json) 
			throws JSONException 
	{
		super.addCommonFields(json);
		json.put("depth", depth.getLabel());
	}

	/**
	 * Cache file name keyed by endpoint, offer id and depth.
	 */
	@Override
	public String getCacheName() {
		// With offerId 42 and a depth label L, the name is getEndpoint() + "_42_L.json". Each
		// depth of an offer therefore gets its own cache file.
		return getEndpoint() + "_" + offerId + "_" + depth.getLabel() + ".json" ;
	}
	
	@Override
	protected void addParams(final JSONObject json) 
			throws JSONException 
	{
		super.addParams(json);
		json.put("offerId", offerId);
	}

	protected CachedOfferParser parseOffer(final JSONObject json)
			throws JSONException
	{
		return new CachedOfferParser(this, json, offer, params);
	}
	
	@Override
	public Date getExpiry() {
		return (offer != null) ? offer.getLastChangeDate() : super.getExpiry();
	}
}
