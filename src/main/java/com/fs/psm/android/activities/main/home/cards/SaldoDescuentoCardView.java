/*
 * Card for the saldo descuento balance, built like MovisCardView. Under the base top row it adds
 * "Pasar saldo descuento" and "Convertir en movis" buttons split by a divider, then two linked
 * information blocks. bindDiscount shows getMovisDiscount as euros, keeps the expiry line hidden
 * and leaves the message line as the base class set it.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.content.Context;
import android.widget.LinearLayout;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.loyalty.android.R;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.ArrowTitleView;
import com.fs.psm.android.ui.InformationView;
import com.fs.psm.android.ui.ViewFactory;

public class SaldoDescuentoCardView extends BaseCardView {

	/**
	 * Package-private, unlike MovisCardView's protected fields, so other classes in this package
	 * can reach them.
	 */
	LinearLayout saldoRow;
	ArrowTitleView pasarButton;
	ArrowTitleView convertirButton;

	public SaldoDescuentoCardView(Context context) {
		super(context);

		icon.setImageResource(R.drawable.ic_big_saldo);

		// SALDO DESCUENTO BUTTONS PANEL
		saldoRow = new LinearLayout(context);
		saldoRow.setOrientation(HORIZONTAL);
		LayoutParams saldoLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(saldoRow, saldoLayoutParams);

		// PASAR DESCUENTO BUTTON
		pasarButton = new ArrowTitleView(context);
		pasarButton.setTitle("Pasar saldo descuento");

		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 on each button splits the row's spare width equally between them.
		layoutParams.weight = 1;
		saldoRow.addView(pasarButton, layoutParams);
		pasarButton.setOnClickListener(new PasarDescuentoClickListener(this, context));

		// bar
		saldoRow.addView(ViewFactory.createVerticalDivider(context, dpToPx(3), 0));

		// CONVERTIR EN MOVIS BUTTON
		convertirButton = new ArrowTitleView(context);
		convertirButton.setTitle("Convertir en movis");
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		saldoRow.addView(convertirButton, layoutParams);
		convertirButton.setOnClickListener(new ConvertirMovisClickListener(this, context));

		// INFORMATION ABOUT USING SALDO
		InformationView spendInfoView = new InformationView(context);
		spendInfoView.setTitle("¿En qué puedo gastarlo?");

		StringBuilder spendInfoText = new StringBuilder();
		spendInfoText.append("En las ventajas de tus marcas favoritas.");
		spendInfoText.append(" Consulta qué ventajas aceptan saldo descuento");
		spendInfoText.append(" en " + HtmlBuilder.autoLink("Marcas"));
		spendInfoView.setInformation(spendInfoText);
		addView(spendInfoView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// INFORMATION ABOUT GETTING SALDO
		InformationView getInfoView = new InformationView(context);
		getInfoView.setTitle("¿Cómo lo consigo?");

		StringBuilder gettingInfoText = new StringBuilder();
		gettingInfoText.append("Muy sencillo. Disfrutando de tus marcas favoritas.");
		gettingInfoText.append(" Descubre en " + HtmlBuilder.autoLink("Ventajas") + " cuáles dan euros de saldo descuento.");
		getInfoView.setInformation(gettingInfoText);
		addView(getInfoView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void bindDiscount(UserProfile userProfile) {
		// The amount is formatted by FormatUtils.formatAmount, as DiscountCardView does for its
		// euro figure.
		String saldoAvailable = FormatUtils.formatAmount(userProfile.getMovisDiscount());
		amountText.setText(saldoAvailable);
		unitText.setText(" € en saldo dto.");

		// A new help listener replaces the previous one on each bind.
		helpIcon.setOnClickListener(new SaldoInfoClickListener(this));
		expiryText.setVisibility(GONE);

		// Rules applied in order: with a segmentation pattern both buttons are on, and without one
		// only "Pasar saldo descuento" is on. A zero balance then turns both off whatever the
		// pattern. Unlike the movis card, lacking a pattern does not block passing.
		if (userProfile.hasSegmentationPattern()) {
			setButtonEnabled(pasarButton, true);
			setButtonEnabled(convertirButton, true);
		}
		else {
			setButtonEnabled(pasarButton, true);
			setButtonEnabled(convertirButton, false);
		}
		if (userProfile.getMovisDiscount() == 0) {
			setButtonEnabled(pasarButton, false);
			setButtonEnabled(convertirButton, false);
		}
	}
}
