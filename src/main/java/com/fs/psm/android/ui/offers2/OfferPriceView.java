/*
 * Vertical green price block: a small label on top, then the whole amount in large text beside a
 * column holding cents with "€" and a period line, then an installment line and a grey total line.
 * bind splits the offer's price into whole and cent parts and picks the label and extra lines from
 * the offer's price type text. Only five known price types make the block visible; any other
 * value, including null, leaves it GONE. Financed offers show a per-month price, a month count
 * taken from getDiscount, and a total of price times months.
 */
package com.fs.psm.android.ui.offers2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

public class OfferPriceView extends LinearLayout {

	protected TextView label;
	protected TextView priceText;
	protected TextView currencyText;
	protected TextView periodText;
	protected TextView installmentText;
	protected TextView totalText;

	public OfferPriceView(Context context) {
		super(context);

		setOrientation(VERTICAL);

		label = ViewFactory.createBodyText(context);
		// setTextSize with a plain float is in sp.
		label.setTextSize(12);
		label.setTextColor(ViewFactory.getGreenColor());
		label.setTypeface(ViewFactory.getHeadlineBold());
		LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(label, layout);

		
		LinearLayout priceContainer = new LinearLayout(context);
		priceContainer.setOrientation(HORIZONTAL);
		addView(priceContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		priceText = ViewFactory.createBodyText(context);
		priceText.setTextSize(45);
		priceText.setTextColor(ViewFactory.getGreenColor());
		priceText.setTypeface(ViewFactory.getHeadlineBold());
		layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A -10 dp top margin pulls the large price up toward the label.
		layout.topMargin = ViewFactory.dpToPx(context, -10);
		priceContainer.addView(priceText, layout);

		
		
		LinearLayout currencyColumn = new LinearLayout(context);
		currencyColumn.setOrientation(VERTICAL);
		priceContainer.addView(currencyColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		currencyText = ViewFactory.createBodyText(context);
		currencyText.setTextSize(20);
		currencyText.setTextColor(ViewFactory.getGreenColor());
		currencyText.setTypeface(ViewFactory.getHeadlineBold());
		layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		currencyColumn.addView(currencyText, layout);
		

		periodText = ViewFactory.createBodyText(context);
		periodText.setTextSize(12);
		periodText.setTextColor(ViewFactory.getGreenColor());
		periodText.setTypeface(ViewFactory.getHeadlineBold());
		layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A -3 dp margin tucks the period line under the currency text.
		layout.topMargin = toPixels(-3);
		currencyColumn.addView(periodText, layout);
		

		installmentText = ViewFactory.createBodyText(context);
		installmentText.setTextSize(12);
		installmentText.setTextColor(ViewFactory.getGreenColor());
		installmentText.setTypeface(ViewFactory.getHeadlineBold());
		layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A -5 dp margin pulls the installment line up under the large price.
		layout.topMargin = toPixels(-5);
		addView(installmentText, layout);

		totalText = ViewFactory.createBodyText(context);
		totalText.setTextSize(12);
		totalText.setTextColor(ViewFactory.getSecondaryTextColor());
		totalText.setTypeface(ViewFactory.getTextRegular());
		layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.topMargin = toPixels(3);
		addView(totalText, layout);
		
	}

	/**
	 * Converts dp to pixels for this view's context.
	 */
	public int toPixels(float value) {
		return ViewFactory.dpToPx(getContext(), value);
	}

	public void bind(Offer offer) {
		// Resets everything to hidden first, so a reused view from a financed offer does not keep
		// its installment and total lines.
		setVisibility(View.GONE);
		installmentText.setVisibility(View.GONE);
		totalText.setVisibility(View.GONE);
		double price = offer.getModifiedPrice();
		int discount = offer.getDiscount();
		String priceType = offer.getPriceAltText();
		
		// The price is split into whole amount and cents; the cents text gets "€" here, and the
		// financed case overwrites it below.
		this.priceText.setText(FormatUtils.formatWholeAmount(price));
		currencyText.setText(FormatUtils.formatCents(price) + "€");
		
		// The view stays hidden unless the price type is one of the known ones
		if ("FINANCIADO".equals(priceType)) {
			setVisibility(View.VISIBLE);
			label.setText("Desde");
			currencyText.setText(FormatUtils.formatCents(price) + "€/mes");
			installmentText.setVisibility(View.VISIBLE);
			installmentText.setText("durante " + discount + " meses");
			totalText.setVisibility(View.VISIBLE);
			// getDiscount is used as the number of monthly payments.
			double total = price * discount;
			totalText.setText("Precio total (IVA incluido): " + FormatUtils.formatAmount(total) + "€");
		} else
		if ("DESDE".equals(priceType)) {
			// Same label as financed, but without the installment and total lines.
			setVisibility(View.VISIBLE);
			label.setText("Desde");
		} else
		if ("CERRADO".equals(priceType)) {
			// CERRADO, LIBRE and AGOTADO all show "Por" with only the basic price.
			setVisibility(View.VISIBLE);
			label.setText("Por");
		} else 
		if ("LIBRE".equals(priceType)) {
			setVisibility(View.VISIBLE);
			label.setText("Por");
		} else 
		if ("AGOTADO".equals(priceType)) {
			setVisibility(View.VISIBLE);
			label.setText("Por");
		}
	}

}
