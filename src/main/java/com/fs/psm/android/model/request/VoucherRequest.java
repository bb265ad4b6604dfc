/*
 * Loads one of the user's vouchers at a chosen detail level and parses it with CouponParser
 * against the VoucherPromotion the caller passed in. The voucher id is copied into the body at
 * construction. getExpiry takes the cache expiry from the voucher's own timestamps instead of the
 * base rule.
 */
package com.fs.psm.android.model.request;

import android.content.Context;
import android.util.Log;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.VoucherPromotion;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.CouponParser;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherRequest extends BaseRequest {
	int voucherId;
	DetailLevel depth;
	VoucherPromotion voucher = null;
	
	public VoucherRequest(PsmApplication application, Context context, VoucherPromotion voucher, DetailLevel depth) {
		super(application, context, false, "getMyVoucher");
		// voucher must be non-null here, because its id is read immediately.
		this.voucherId = voucher.getIdNumber();
		this.depth = depth;
		this.voucher = voucher;
	}
	
	@Override
	protected CachedResponse parseResponse(final JSONObject json) 
			throws JSONException 
	{
		return parseVoucher(json);
	}
	
	@Override
	protected void addCommonFields(final JSONObject json)
			throws JSONException 
	{
		super.addCommonFields(json);
		json.put("depth", depth.getLabel());
	}
	
	@Override
	protected void addParams(final JSONObject json) 
			throws JSONException 
	{
		super.addParams(json);
		json.put("voucherId", voucherId);
	}
	
	protected CouponParser parseVoucher(final JSONObject json)
			throws JSONException
	{
		return new CouponParser(this, json, voucher);
	}
	
	/**
	 * Combines the voucher's last modify and last update times.
	 */
	@Override
	public Date getExpiry() {
		if (voucher != null) {
			Log.v(getLogTag(), "LastModify="+voucher.getLastModify());
			Log.v(getLogTag(), "LastUpdate="+voucher.getLastUpdate());
			// Folds from null, first with lastModify and then with lastUpdate. The expiry is
			// whatever laterOf yields across the two timestamps.
			Calendar latest = CalendarUtils.laterOf(CalendarUtils.laterOf(null, voucher.getLastModify()), voucher.getLastUpdate());
			// When laterOf yields null, the expiry is null; it does not fall back to
			// super.getExpiry().
			return (latest != null) ? latest.getTime() : null;
		} else {
			return super.getExpiry();
		}
	}
	
}
