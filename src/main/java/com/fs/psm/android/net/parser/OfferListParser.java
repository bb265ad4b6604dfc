/*
 * Builds an Offer from each list element and merges it with a shared id-keyed offer map. It then
 * may drop the offer: highlighted offers when onlyActive is set, and any offer the ItemFilter
 * rejects, yield null instead of an Offer.
 */
package com.fs.psm.android.net.parser;

import com.fs.ui.adapter.ItemFilter;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferListParser extends ListResponse {
	/**
	 * Shared offer map keyed by int id. It may be null, and it is locked during each lookup and
	 * update.
	 */
	protected Map cache;
	protected ItemFilter filter;
	/**
	 * When true, parseOffer returns null for offers whose isHighlighted is true.
	 */
	protected boolean onlyActive = false;

	public OfferListParser(BaseRequest request, JSONObject json, String key, Map cache, boolean onlyActive, ItemFilter filter) throws JSONException {
		super(request, json, key);
		this.cache = cache;
		this.onlyActive = onlyActive;
		this.filter = filter;
	}

	@Override
	protected Object parseItem(JSONObject json) throws ParseException, JSONException {
		return parseOffer(json);
	}

	protected Offer parseOffer(JSONObject json) throws ParseException, JSONException {
		Offer ret = new Offer(json);
		if(cache!=null) synchronized(cache) {
			int id = ret.getOfferIdAsInt();
			Offer item = (Offer) cache.get(id);
			if(item==null) {
				cache.put(id, ret);
			} else {
				// Sync with the cached copy of the same offer
				boolean modif = !item.isAtLeast(ret.getLevel());
				// The cached copy is re-parsed from this element when it lacks the new offer's
				// level or when the new offer changed after the cached change date.
				modif |= ret.isModifiedAfter(item.getLastChangeDate());
				if(modif) item.parseJson(json);
				// A zero distance is copied from the other side. For example, cached 0 and new 2.0
				// leaves both at 2.0.
				if(item.getDistanceKm()==0) item.setDistanceKm(ret.getDistanceKm());
				if(ret.getDistanceKm()==0) ret.setDistanceKm(item.getDistanceKm());
			}
		}
		// Filtering runs after the cache update, so offers dropped here are still added to or
		// merged into the map.
		if(onlyActive && ret.isHighlighted()) return null;
		if(filter!=null && !filter.accept(ret)) return null;
		return ret;
	}
	
}
