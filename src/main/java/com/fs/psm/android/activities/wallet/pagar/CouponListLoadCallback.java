/*
 * Receives the coupon list for the current brand and hands it to CouponView.setCoupons, which
 * switches the title, list and hint between the empty and non-empty states.
 */
package com.fs.psm.android.activities.wallet.pagar;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;

class CouponListLoadCallback extends BaseResponseHandler {
    final CouponView owner;

    CouponListLoadCallback(final CouponView owner) {
        this.owner = owner;
    }

    @Override
    public void onData(Object json) throws ParseException, JSONException {
        // The list is cast unchecked; its elements are not inspected here.
        onCouponsLoaded((List) json);
    }

    public void onCouponsLoaded(List json) throws ParseException, JSONException {
        super.onData(json);
        this.owner.setCoupons(json);
    }
}
