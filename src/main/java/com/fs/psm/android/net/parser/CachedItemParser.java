/*
 * Turns each element of a keyed JSON list into a Brand and, when a shared map is given, records it
 * under its numeric brand id so other code can find it. getFirst goes through the base class's
 * parseDummy to get one brand and starts loading that brand's logo.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.Brand;

import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedItemParser extends ListResponse {
	/**
	 * Shared brand map keyed by int id. It may be null, which turns caching off. Every access
	 * locks on the map object itself.
	 */
	protected Map cache;
	
	public CachedItemParser(BaseRequest request, JSONObject json, String key, Map cache) throws JSONException {
		super(request, json, key);
		this.cache = cache;
	}

	@Override
	protected Object parseItem(JSONObject json) throws JSONException {
		return parseCached(json);
	}

	protected Brand parseCached(JSONObject json) throws JSONException {
		Brand ret = new Brand(json);
		if(cache!=null) synchronized(cache) {
			int id = ret.getBrandIdNumber();
			// The first Brand stored for an id stays in the map. Later parses of the same id
			// return their own new instance and do not replace the entry.
			Brand item = (Brand) cache.get(id);
			if(item==null) {
				cache.put(id, ret);
			} else {
				ret.parse(json);
			}
		}
		return ret;
	}
	
	@Override
	public Object parseDummy() throws ParseException, JSONException {
		return getFirst();
	}
	
	public Brand getFirst() throws ParseException, JSONException {
		Brand ret = (Brand)super.parseDummy();
		// The logo load is started only when a brand was actually produced.
		if(ret!=null) ret.getLogo().load();
		return ret;
	}
	
}
