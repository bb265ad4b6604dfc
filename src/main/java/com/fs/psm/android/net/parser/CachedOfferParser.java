/*
 * Reads the "item" object of a single-offer response into an Offer, either by filling a
 * caller-supplied instance or by creating one, and then reconciles it with a shared id-keyed offer
 * map. During reconciliation the cached copy is re-parsed when it is below the incoming offer's
 * level or older than it. Each copy also takes the other's distance when its own is zero.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedOfferParser extends BaseResponse {
	/**
	 * Optional offer to refresh in place. When it is null, parseOffer creates one and keeps it
	 * here.
	 */
	protected Offer offer;
	protected Map cache;

	public CachedOfferParser(BaseRequest request, JSONObject json, Offer offer, Map cache) throws JSONException {
		super(request, json);
		this.offer = offer;
		this.cache = cache;
	}

	@Override
	protected Object parseData(JSONObject json) throws ParseException, JSONException {
		return parseOffer(json);
	}

	protected Offer parseOffer(JSONObject json) throws ParseException, JSONException {
		// getJSONObject throws JSONException when "item" is absent, so such a response fails
		// instead of yielding null.
		JSONObject item = json.getJSONObject("item");
		if(offer==null) {
			offer = new Offer(item);
		} else {
			offer.parseJson(item);
		}
		if(cache!=null) synchronized(cache) {
			int id = offer.getOfferIdAsInt();
			Offer cached = (Offer) cache.get(id);
			if(cached==null) {
				cache.put(id, offer);
			} else {
				// Sync with the cached copy of the same offer
				boolean modif = !cached.isAtLeast(offer.getLevel());
				// modif starts true when the cached copy is not yet at the incoming offer's level.
				// It also becomes true when the incoming offer changed after the cached copy's
				// change date.
				modif |= offer.isModifiedAfter(cached.getLastChangeDate());
				if(modif) cached.parseJson(item);
				// A zero distance is filled from the other copy. For example, cached 0 and
				// incoming 3.5 leaves both at 3.5; when both are 0 nothing changes.
				if(cached.getDistanceKm()==0) cached.setDistanceKm(offer.getDistanceKm());
				if(offer.getDistanceKm()==0) offer.setDistanceKm(cached.getDistanceKm());
			}
		}
		return offer;
	}

}
