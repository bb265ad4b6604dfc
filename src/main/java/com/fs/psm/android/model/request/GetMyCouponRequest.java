/*
 * Fetches one acquired coupon by its acquire id from "getMyCoupon" at a chosen detail level.
 * ItemParser fills the response into the caller's CouponPromotion object. The expiry sent to the
 * caching layer comes from the coupon's own modification and update times, not from the base rule.
 */
package com.fs.psm.android.model.request;

import android.content.Context;
import android.util.Log;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.ItemParser;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.DetailLevel;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyCouponRequest extends BaseRequest {

	CouponPromotion coupon = null;
	int acquireId;
	DetailLevel depth;

	/**
	 * Dereferences the coupon at once, so a null coupon throws here. The id is copied now, and
	 * later changes to the coupon's id do not reach the request.
	 */
	public GetMyCouponRequest(PsmApplication application, Context context, CouponPromotion coupon, DetailLevel depth) {
		super(application, context, false, "getMyCoupon");
		this.acquireId = coupon.getIdNumber();
		this.depth = depth;
		this.coupon = coupon;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	protected void addCommonFields(JSONObject json) throws JSONException {
		super.addCommonFields(json);

		json.put("depth", depth.getLabel());
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		json.put("acquireId", acquireId);
	}

	protected ItemParser createResponse(JSONObject response) throws JSONException {
		return new ItemParser(this, response, coupon);
	}

	/**
	 * Passes null and lastModify to CalendarUtils.laterOf, then combines that result with
	 * lastUpdate, and returns the time of the Calendar that comes out. If that Calendar is null
	 * the expiry is null. The base expiry is used only when no coupon is held.
	 */
	@Override
	public Date getExpiry() {
		Date ret = null;
		if (coupon != null) {
			Log.v(getLogTag(), "LastModify=" + coupon.getLastModify());
			Log.v(getLogTag(), "LastUpdate=" + coupon.getLastUpdate());
			Calendar modified = CalendarUtils.laterOf(null, coupon.getLastModify());
			Calendar latest = CalendarUtils.laterOf(modified, coupon.getLastUpdate());
			if (latest != null) {
				ret = latest.getTime();
			}
		} else {
			ret = super.getExpiry();
		}
		return ret;
	}

}
