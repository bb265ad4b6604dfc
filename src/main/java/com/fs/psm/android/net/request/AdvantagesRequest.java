/*
 * Builds a paged request to the "ventajas" resource. Its filters are collected as FilterItem
 * objects and written into the JSON body, and the reply is parsed into offers by OfferListParser.
 * Adding the first filter switches the HTTP method to POST; without filters, the method set by
 * PagedRequest is kept. The constructor turns an OfertaFilter into filters, and the parameters map
 * is handed to the parser as its shared offer cache.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.ui.adapter.ItemFilter;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.OfferListParser;
import com.fs.psm.android.model.FilterField;
import com.fs.psm.android.model.FilterItem;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvantagesRequest extends PagedRequest {
	/**
	 * Passed to OfferListParser as the id-keyed offer cache, so offers are merged across requests
	 * that share the map.
	 */
	protected Map parameters;
	/**
	 * Created by the first addFilter call. While it is null, no filters have been added and the
	 * method has not been changed to POST.
	 */
	protected List filters;
	ItemFilter filter;
	

	public AdvantagesRequest(PsmApplication application, Context context, OfertaFilter filtro, Map parameters) {
		super(application, context, true, "ventajas");
		this.parameters = parameters;
		if(filtro!=null) {
			// Only positive ids and true flags become filters. Zero ids and false flags leave
			// their keys out of the body entirely.
			if(filtro.getAmbitoId()>0) {
				addFilter(FilterField.V2_AMBITO, filtro.getAmbitoId());
			}
			if(filtro.getCategoryId()>0) addFilter(FilterField.V2_CATEGORIA, filtro.getCategoryId());
			if(filtro.isAddsDiscount()) addFilter(FilterField.V2_SUMAR_DESCUENTO, filtro.isAddsDiscount());
			if(filtro.isPayWithDiscount()) addFilter(FilterField.V2_PAGAR_DESCUENTO, filtro.isPayWithDiscount());
			// Search text is added only when StringUtils reports it as not empty.
			if(!StringUtils.isEmpty(filtro.getSearchFilter())) addFilter(FilterField.V1_MATCH, filtro.getSearchFilter());
		}
		
	}

	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return parseAdvantages(json);
	}
	
	public FilterItem addFilter(FilterField key, int value) {
		// Ints are stored as text, so 12 becomes "12" and is written to the body as a JSON string.
		return addFilter(key, Integer.toString(value));
	}
	
	public FilterItem addFilter(FilterField key, LatLng coord, double radius) {
		FilterItem item = new FilterItem(key, coord, radius);
		// The first filter of any kind both creates the list and sets POST, so a request carrying
		// filters is sent with a body.
		if(filters==null) {
			filters = new ArrayList();
			method = HttpMethod.POST;
		}
		filters.add(item);
		return item;
	}

	public FilterItem addFilter(FilterField key, String value) {
		FilterItem item = new FilterItem(key, value);
		if(filters==null) {
			filters = new ArrayList();
			method = HttpMethod.POST;
		}
		filters.add(item);
		return item;
	}

	public FilterItem addFilter(FilterField key, boolean flag) {
		FilterItem item = new FilterItem(key, flag);
		if(filters==null) {
			filters = new ArrayList();
			method = HttpMethod.POST;
		}
		filters.add(item);
		return item;
	}

	@Override
	protected void addCommonFields(JSONObject json) throws JSONException {
		super.addCommonFields(json);
	}
	

	@Override
	public String getQueryString() {
		// No query string is built. The filters travel in the JSON body written by addParams.
		return null;
	}
	
	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);	
		
		// Each filter writes one key named by its FilterField value. Coordinate, text, flag and
		// discount are checked in that order, and only the first non-null one is written; an item
		// with none of them adds nothing. Two filters with the same key overwrite each other, and
		// the later one wins.
		if(filters!=null) {
			for(Object object : filters) {
				FilterItem item = (FilterItem) object;
				LatLng coord = item.getCoord();
				if(coord!=null) {
					// A coordinate becomes a nested object with lat and lng. The radio member is
					// added only when the item has an amount.
					JSONObject child = new JSONObject();
					child.put("lat", coord.latitude);
					child.put("lng", coord.longitude);
					if(item.getAmount()!=null) child.put("radio", item.getAmount());
					json.put(item.getKey().getValue(), child);
				} else {
					if(item.getText()!=null) {
						json.put(item.getKey().getValue(), item.getText());
					} else {
						if(item.getFlag()!=null) {
							json.put(item.getKey().getValue(), item.getFlag());
						} else {
							if(item.getDiscount()!=null) {
								json.put(item.getKey().getValue(), item.getDiscount());
							}
						}
					}
				}
			}
		}
	}

	protected OfferListParser parseAdvantages(JSONObject json) throws JSONException {
		// The true argument enables onlyActive, so the parser returns null for highlighted offers.
		return new OfferListParser(this, json, "items", parameters, true, filter);
	}

	@Override
	public Date getExpiry() {
		return super.getExpiry();
	}

}
