/*
 * A mutable set of offer search criteria that travels between screens as a Bundle. toBundle writes
 * only the criteria that are set: positive ids, a non-empty search text and true flags. fromBundle
 * reads every key with a zero, empty or false default, so in a round trip a non-positive id comes
 * back as 0. isEmpty is true only when no criterion is set.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.os.Bundle;

import com.fs.barcode.BundleUtils;
import com.fs.barcode.StringUtils;

public class OfertaFilter {
	/**
	 * Zero or below, such as the -1 set by the province listener, means no province.
	 */
	private int ambitoId;
	private int categoryId;
	private String searchFilter;
	private boolean free;
	private boolean addsMovis;
	private boolean payWithMovis;
	private boolean addsDiscount;
	private boolean payWithDiscount;
	private boolean forMe;

	public OfertaFilter() {
		super();
	}

	public OfertaFilter(Bundle bundle) {
		this();
		fromBundle(bundle);
	}

	public Bundle toBundle() {
		Bundle b = new Bundle();
		// Example: with ambitoId -1, categoryId 7 and only free set, the bundle holds idCategoria
		// 7 and gratis true and nothing else.
		if (ambitoId > 0) {
			b.putInt("idAmbito", ambitoId);
		}
		if (categoryId > 0) {
			b.putInt("idCategoria", categoryId);
		}
		if (!StringUtils.isEmpty(searchFilter)) {
			b.putString("searchFilter", searchFilter);
		}
		if (free) {
			b.putBoolean("gratis", free);
		}
		if (addsMovis) {
			b.putBoolean("sumarMovis", addsMovis);
		}
		if (payWithMovis) {
			b.putBoolean("pagarMovis", payWithMovis);
		}
		if (addsDiscount) {
			b.putBoolean("sumarDescuento", addsDiscount);
		}
		if (payWithDiscount) {
			b.putBoolean("pagarDescuento", payWithDiscount);
		}
		if (forMe) {
			b.putBoolean("paraMi", forMe);
		}
		return b;
	}

	public void setAmbitoId(int ambitoId) {
		this.ambitoId = ambitoId;
	}

	/**
	 * Every field is overwritten, so values set before the call are replaced even for keys the
	 * bundle lacks.
	 */
	public void fromBundle(Bundle b) {
		ambitoId = b.getInt("idAmbito", 0);
		categoryId = b.getInt("idCategoria", 0);
		searchFilter = BundleUtils.optBundleString(b, "searchFilter", "");
		free = b.getBoolean("gratis", false);
		addsMovis = b.getBoolean("sumarMovis", false);
		payWithMovis = b.getBoolean("pagarMovis", false);

		addsDiscount = b.getBoolean("sumarDescuento", false);
		payWithDiscount = b.getBoolean("pagarDescuento", false);

		forMe = b.getBoolean("paraMi", false);
	}

	public void setSearchFilter(String filter) {
		this.searchFilter = filter;
	}

	public void setAddsDiscount(boolean adds) {
		this.addsDiscount = adds;		
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setPayWithDiscount(boolean payWithDiscount) {
		this.payWithDiscount = payWithDiscount;		
	}

	public boolean isEmpty() {
		// Uses the same tests as toBundle, so a filter is empty exactly when its bundle would have
		// no keys.
		return ambitoId <= 0 && categoryId <= 0 && StringUtils.isEmpty(searchFilter) && !free && !addsMovis
				&& !payWithMovis && !addsDiscount && !payWithDiscount && !forMe;
	}

	public int getAmbitoId() {

		return ambitoId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getSearchFilter() {
		return searchFilter;
	}

	public boolean isFree() {
		return free;
	}

	public boolean isAddsMovis() {
		return addsMovis;
	}

	public boolean isPayWithMovis() {
		return payWithMovis;
	}

	public boolean isAddsDiscount() {
		return addsDiscount;
	}

	public boolean isPayWithDiscount() {
		return payWithDiscount;
	}

}
