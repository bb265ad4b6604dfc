/*
 * Card for the movis balance. Under the base top row, the constructor adds a row with "Pasar
 * movis" and "Móvil principal" buttons split by a divider, then two information blocks with linked
 * text. bindDiscount fills the amount, unit, expiry line and closing message from a UserProfile
 * and sets which buttons are enabled. It replaces the help listener on each call.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.loyalty.android.R;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.ArrowTitleView;
import com.fs.psm.android.ui.InformationView;
import com.fs.psm.android.ui.ViewFactory;

public class MovisCardView extends BaseCardView {

	protected LinearLayout movisRow;
	protected ArrowTitleView pasarButton;
	protected ArrowTitleView principalButton;

	public MovisCardView(Context context) {
		super(context);

		icon.setImageResource(R.drawable.ic_big_movis);

		// MOVIS BUTTONS PANEL
		movisRow = new LinearLayout(context);
		movisRow.setOrientation(HORIZONTAL);
		LayoutParams movisLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(movisRow, movisLayoutParams);

		// PASAR MOVIS BUTTON
		pasarButton = new ArrowTitleView(context);
		pasarButton.setTitle("Pasar movis");
		LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 on both buttons makes them share the row's spare width equally around the
		// divider.
		buttonLayoutParams.weight = 1;
		movisRow.addView(pasarButton, buttonLayoutParams);
		pasarButton.setOnClickListener(new MovisPasarClickListener(this, context));

		// bar
		movisRow.addView(ViewFactory.createVerticalDivider(context, dpToPx(3), 0));

		// MÓVIL PRINCIPAL
		principalButton = new ArrowTitleView(context);
		principalButton.setTitle("Móvil principal");
		buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.weight = 1;
		movisRow.addView(principalButton, buttonLayoutParams);
		principalButton.setOnClickListener(new CesionLineaClickListener(this, context));

		// INFORMATION ABOUT USING MOVIS
		InformationView spendInfoView = new InformationView(context);
		spendInfoView.setTitle("¿En qué puedo gastarlos?");

		StringBuilder spendInfoText = new StringBuilder();
		spendInfoText.append("Usa tus movis para renovar tu móvil con descuento. Descubre el catálogo de móviles que te ofrecemos en " + HtmlBuilder.autoLink("Renueva tu móvil") + " y encuentra el que más te guste.");
		spendInfoView.setInformation(spendInfoText);
		addView(spendInfoView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// INFORMATION ABOUT GETTING MOVIS
		InformationView getInfoView = new InformationView(context);
		getInfoView.setTitle("¿Cómo los consigo?");

		StringBuilder gettingInfoText = new StringBuilder();
		gettingInfoText.append("Tienes diferentes formas de sumar movis a tu cuenta");
		gettingInfoText.append(" y conseguir aun mejores descuentos en tu nuevo móvil.");
		gettingInfoText.append(" Descubre cuáles son en " + HtmlBuilder.autoLink("Renueva tu móvil") + ".");
		gettingInfoText.append(" También puedes convertir tu saldo descuento en movis.");
		getInfoView.setInformation(gettingInfoText);
		addView(getInfoView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void bindDiscount(UserProfile userProfile) {
		// %1.0f prints the points with no decimal places, rounding any fraction, so 1234.0 becomes
		// "1234".
		String movisAvailable = String.format("%1.0f", Double.valueOf(userProfile.getMovisPoints()));
		amountText.setText(movisAvailable);
		// The unit text also carries the euro equivalent from getMovisEuros.
		unitText.setText(" movis = " + FormatUtils.formatAmount(userProfile.getMovisEuros()) + " €");

		helpIcon.setOnClickListener(new MovisInfoClickListener(this));

		// The expiry line appears only for a positive count; the count is bolded through
		// HtmlBuilder and rendered with Html.fromHtml.
		if (userProfile.getMovisExpiring() > 0) {
			expiryText.setVisibility(VISIBLE);
			String expiryMessage = HtmlBuilder.bold(userProfile.getMovisExpiring() + " movis")
					+ " te caducan en menos de un mes.";

			expiryText.setText(Html.fromHtml(expiryMessage));
		}
		else {
			expiryText.setVisibility(GONE);
		}

		// The closing message shows until UserProfile.isPastCutoff reports true, then hides.
		if (UserProfile.isPastCutoff()) {
			messageText.setVisibility(GONE);
		}
		else {
			messageText.setVisibility(VISIBLE);
			messageText.setText(Html.fromHtml(UserProfile.CLOSING_MESSAGE));
		}

		// Enablement runs in two steps whose order matters: the segmentation check sets both
		// buttons, then zero points turns "Pasar movis" off again. A pattern with 0 points leaves
		// only "Móvil principal" on, no pattern leaves both off, and a pattern with points leaves
		// both on.
		if (userProfile.hasSegmentationPattern()) {
			setButtonEnabled(pasarButton, true);
			setButtonEnabled(principalButton, true);
		}
		else {
			setButtonEnabled(pasarButton, false);
			setButtonEnabled(principalButton, false);
		}
		if (userProfile.getMovisPoints() == 0) {
			setButtonEnabled(pasarButton, false);
		}
	}
}
