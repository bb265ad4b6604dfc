/*
 * Holds one filter condition: a FilterField key plus one kind of payload. Each constructor fills
 * only its own payload fields, and the others stay null. FilteredRequest relies on that null to
 * tell text filters from flag filters.
 */
package com.fs.psm.android.model;

import com.google.android.gms.maps.model.LatLng;

public class FilterItem {

	/**
	 * Boxed types are used so that null can mark a payload this item does not carry.
	 */
	private FilterField key;
	private LatLng coord;
	private Double amount;
	private String text;
	private Boolean flag;
	private Double discount;

	public FilterItem(FilterField key, LatLng coord, double amount) {
		super();
		this.key = key;
		this.coord = coord;
		this.amount = amount;
	}

	public FilterItem(FilterField key, String text) {
		super();
		this.key = key;
		this.text = text;
	}

	public FilterItem(FilterField key, boolean flag) {
		super();
		this.key = key;
		this.flag = flag;
	}

	public FilterField getKey() {
		return key;
	}

	public LatLng getCoord() {
		return coord;
	}

	public Double getAmount() {
		return amount;
	}

	public String getText() {
		return text;
	}

	public Boolean getFlag() {
		return flag;
	}

	public Double getDiscount() {
		return discount;
	}
}
