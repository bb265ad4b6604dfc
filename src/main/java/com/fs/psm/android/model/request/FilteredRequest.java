/*
 * Base for offer-list queries that send an optional sort and a map of filter conditions, and parse
 * the "items" list with OfferListParser. Filters build up as FilterItems, either from an
 * OfertaFilter in the constructor or through addFilter calls. addParams then writes them under
 * "filter" using each key's wire name. Whether any filter was added is passed to the parser,
 * together with the params map and an optional ItemFilter for cache control.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.ui.adapter.ItemFilter;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.model.FilterField;
import com.fs.psm.android.model.FilterItem;
import com.fs.psm.android.net.parser.OfferListParser;
import com.fs.psm.android.offers.DetailLevel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FilteredRequest extends PagedRequest {

	/**
	 * Never set in this class; a subclass sets it to add "orderAttribute" to the request.
	 */
	protected FilterField orderAttribute;
	protected SortOrder order;
	/**
	 * Stays null until the first addFilter call. Null means no "filter" object is sent and the
	 * parser is told there are no filters.
	 */
	protected List filters;
	protected DetailLevel depth = DetailLevel.BARE;
	/**
	 * Not sent in the request; it is only handed to OfferListParser when the response is parsed.
	 */
	protected Map params;
	/**
	 * Optional; set through setCacheControl before the response is parsed, otherwise the parser
	 * receives null.
	 */
	ItemFilter cacheControl;

	public FilteredRequest(PsmApplication application, Context context, String api, Map params, DetailLevel depth) {
		this(application, context, api, params, depth, null);
	}

	public FilteredRequest(PsmApplication application, Context context, String api, Map params, DetailLevel depth, OfertaFilter filtro) {
		super(application, context, false, api);
		this.params = params;
		this.depth = depth;
		// Only active criteria become filters: a non-empty search text, ids above zero and flags
		// that are true. For example, an ambito id of 0 and isFree false add nothing, while a
		// category id of 7 adds "interes" = "7".
		if (filtro != null) {
			if (!StringUtils.isEmpty(filtro.getSearchFilter())) {
				addFilter(FilterField.V1_MATCH, filtro.getSearchFilter());
			}
			if (filtro.getAmbitoId() > 0) {
				addFilter(FilterField.V1_AMBITO, filtro.getAmbitoId());
			}
			if (filtro.getCategoryId() > 0) {
				addFilter(FilterField.V1_CATEGORIA, filtro.getCategoryId());
			}
			if (filtro.isFree()) {
				addFilter(FilterField.V1_GRATIS, filtro.isFree());
			}
			if (filtro.isAddsMovis()) {
				addFilter(FilterField.V1_SUMAR_MOVIS, filtro.isAddsMovis());
			}
			if (filtro.isPayWithMovis()) {
				addFilter(FilterField.V1_PAGAR_MOVIS, filtro.isPayWithMovis());
			}
			if (filtro.isAddsDiscount()) {
				addFilter(FilterField.V1_SUMAR_DESCUENTO, filtro.isAddsDiscount());
			}
			if (filtro.isPayWithDiscount()) {
				addFilter(FilterField.V1_PAGAR_DESCUENTO, filtro.isPayWithDiscount());
			}
		}

	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	/**
	 * Integer values are sent as strings, e.g. 12 becomes the text filter "12".
	 */
	public FilterItem addFilter(FilterField key, int value) {
		return addFilter(key, Integer.toString(value));
	}

	public FilterItem addFilter(FilterField key, String value) {
		FilterItem filter = new FilterItem(key, value);

		// The list is created lazily, so its presence alone shows whether any filter was ever
		// added.
		if (filters == null) {
			filters = new ArrayList();
		}
		filters.add(filter);

		return filter;
	}

	public FilterItem addFilter(FilterField key, boolean value) {
		FilterItem filter = new FilterItem(key, value);

		if (filters == null) {
			filters = new ArrayList();
		}
		filters.add(filter);

		return filter;
	}

	public void setCacheControl(ItemFilter cacheControl) {
		this.cacheControl = cacheControl;
	}

	@Override
	protected void addCommonFields(JSONObject json) throws JSONException {
		super.addCommonFields(json);

		// Depth is sent with every page request as its label.
		json.put("depth", depth.getLabel());
	}

	/**
	 * Returns null rather than a file name, unlike the lookup requests that build one from their
	 * endpoint.
	 */
	@Override
	public String getCacheName() {
		return null;
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		if (orderAttribute != null) {
			json.put("orderAttribute", orderAttribute.getValue());
		}
		if (order != null) {
			json.put("order", order.getValue());
		}
		if (filters != null) {
			// The nested object is attached before it is filled; JSONObject keeps the reference,
			// so entries put afterwards still appear in the request.
			JSONObject filterJson = new JSONObject();
			json.put("filter", filterJson);
			for (Iterator it = filters.iterator(); it.hasNext();) {
				FilterItem item = (FilterItem) it.next();

				// A text item writes a string and a flag item writes a boolean, each under its
				// key's wire name. Two items with the same wire name end up as a single entry,
				// because put replaces the earlier value, so the last one added wins.
				if (item.getText() != null) {
					filterJson.put(item.getKey().getValue(), item.getText());
				}
				if (item.getFlag() != null) {
					filterJson.put(item.getKey().getValue(), item.getFlag());
				}
			}
		}
	}

	protected OfferListParser createResponse(JSONObject response) throws JSONException {
		// Calling addFilter even once makes this true, even if the filter's value would add
		// nothing to the JSON.
		boolean hasFilters = filters != null;
		return new OfferListParser(this, response, "items", params, hasFilters, cacheControl);
	}

	@Override
	public Date getExpiry() {
		return super.getExpiry();
	}

	public DetailLevel getDepth() {
		return depth;
	}

}
