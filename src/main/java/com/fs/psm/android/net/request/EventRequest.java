/*
 * Sends an event as a POST to the "events" endpoint plus "/" and the suffix. The body carries an
 * optional section and an optional offer reference, and the response body is ignored through
 * EmptyParser.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;
import com.fs.psm.android.offers.Offer;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRequest extends BaseRequest {
	/**
	 * Appended to the base endpoint to pick the event type; it is final and fixed per request.
	 */
	protected final String suffix;
	protected final String section;
	protected final Offer target;
	
	public EventRequest(PsmApplication application, Context context, String suffix, String section) {
		// A convenience overload for events that are not tied to an offer, so no offer or campaign
		// id is sent.
		this(application, context, suffix, section, null);
	}

	public EventRequest(PsmApplication application, Context context, String suffix, String section, Offer target) {
		super(application, context, HttpMethod.POST, true, "events");
		this.suffix = suffix;
		this.section = section;
		this.target = target;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return new EmptyParser(this, json);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);
		if(section != null) json.put("section", section);
		// An offer with an empty campaign id is identified by offerId. Otherwise only campaignId
		// is sent, never both.
		if(target != null){
			if(StringUtils.isEmpty(target.getCampaignId())) json.put("offerId", target.getOfferId());
			else json.put("campaignId", target.getCampaignId());
		}
	}

	@Override
	public String getEndpoint() {
		// The base endpoint is followed by "/" and the suffix, for example base plus "/view" for
		// the suffix "view".
		return super.getEndpoint()+"/"+suffix;
	}

}
