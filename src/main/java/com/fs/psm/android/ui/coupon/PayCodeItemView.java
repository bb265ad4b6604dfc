/*
 * Shows one coupon as a list row. The constructor builds a vertical column holding the amount
 * text, a use-date caption and a divider. setItem then fills these views from a WalletPayCode each
 * time the row is given an item, hiding the caption for a coupon that has not been used.
 */
package com.fs.psm.android.ui.coupon;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.psm.android.offers.WalletPayCode;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.ui.adapter.AdapterItemView;

import java.text.SimpleDateFormat;

/**
 * A CouponAdapter row: the coupon's amount and, once it has been used, the use date, over a
 * divider line.
 */
class PayCodeItemView extends AdapterItemView {
	private final TextView amountText;
	private final TextView dateText;

	PayCodeItemView(Context context) {
		super(context);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		amountText = ViewFactory.createSubtitleText(context);
		ViewFactory.setVerticalPadding(amountText);
		column.addView(amountText);
		dateText = ViewFactory.createCaptionText(context, true);
		column.addView(dateText);
		column.addView(ViewFactory.createDividerLine(context));
	}

	@Override
	public void setItem(Object item) {
		super.setItem(item);
		// Any item that is not a WalletPayCode makes this cast throw ClassCastException.
		WalletPayCode payCode = (WalletPayCode) item;
		amountText.setText("Cupón de " + FormatUtils.formatAmount(payCode.getAmount()) + " €");
		// A null use date marks an unused coupon, whose caption is set to GONE so it takes no
		// space. VISIBLE is set on every call because an earlier setItem on the same row may have
		// left the caption GONE.
		if (payCode.getUseDate() != null) {
			// The pattern gives a two-digit day and month and a four-digit year, separated by
			// slashes, in the default locale.
			dateText.setText("Usado el " + new SimpleDateFormat("dd/MM/yyyy").format(payCode.getUseDate().getTime()));
			dateText.setVisibility(VISIBLE);
		} else
			dateText.setVisibility(GONE);
	}
}
