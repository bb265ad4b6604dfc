/*
 * Orders coupons by expiration date, leaving the comparison to CalendarUtils.compareLatestFirst;
 * CouponListView.loadCoupons installs it as the item adapter's comparator.
 */
package com.fs.psm.android.activities.main.coupons;

import com.fs.barcode.CalendarUtils;
import com.fs.psm.android.offers.Promotion;

import java.util.Comparator;

/**
* Comparator
*/
class CouponComparator implements Comparator {
final CouponListView owner;
CouponComparator(CouponListView owner){
	this.owner = owner;
}
public int compareCoupons(Promotion p1, Promotion p2) {
	return new CalendarUtils().compareLatestFirst(
			p1.getExpirationDate(), p2.getExpirationDate());
}
@Override
public int compare(Object e1, Object e2) {
	// This is a raw Comparator, so any element that is not a Promotion throws ClassCastException
	// here.
	return compareCoupons((Promotion)e1, (Promotion)e2);
}
}
