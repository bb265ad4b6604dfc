/*
 * Card variant that shows the mobile discount in euros and explains it through a help dialog whose
 * text is built at bind time.
 */
package com.fs.psm.android.activities.main.home.cards;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import android.content.Context;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.loyalty.android.R;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.ViewFactory;

public class DiscountCardView extends BaseCardView {

	public DiscountCardView(Context context) {
		super(context);

		imageTitleLayout.setPadding(ViewFactory.getHorizontalMargin(context), dpToPx(8), ViewFactory.getHorizontalMargin(context), dpToPx(8));
		ViewFactory.setHorizontalPadding(imageTitleLayout);
		
		icon.setImageResource(R.drawable.ic_big_saldo);
	}
	
	/**
	 * The amount comes from getMovisEuros, the same value MovisCardView shows as the euro
	 * equivalent of the movis.
	 */
	public void bindDiscount(UserProfile userProfile) {
		String discountAvailable = FormatUtils.formatAmount(userProfile.getMovisEuros());
		amountText.setText(discountAvailable);
		unitText.setText(" € de dto. en móvil");

		StringBuilder builder = new StringBuilder();
		builder.append("Utilízalo para renovar tu móvil con descuento.");
		builder.append(" Elige el móvil que más te guste y llévatelo al mejor precio.");
		
		final LocalDate cutoffDate = UserProfile.FALLBACK_CUTOFF_DATE;
		// The cutoff line, preceded by two line breaks, is added only when FALLBACK_CUTOFF_DATE is
		// non-null; the pattern d/M/yy prints day and month without leading zeros and a two-digit
		// year.
		if (cutoffDate != null) {
			builder.append(HtmlBuilder.lineBreak());
			builder.append(HtmlBuilder.lineBreak());
			builder.append("Recuerda que puedes usar este descuento hasta el " + DateTimeFormat.forPattern("d/M/yy").print(cutoffDate) + ".");
		}

		messageText.setVisibility(GONE);
		// Each bind makes a new builder and listener; the listener reads the builder only when
		// clicked.
		helpIcon.setOnClickListener(new DiscountInfoClickListener(this, builder));
		expiryText.setVisibility(GONE);
	}
}
