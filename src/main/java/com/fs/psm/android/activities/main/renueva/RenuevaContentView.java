/*
 * Builds the scrollable renewal screen for RenuevaView: a full-width banner followed by two
 * ComingSoonCard entries, one for exchange and one for online purchase. It assigns the cards to
 * the owner's canjeView and onlineView fields. RenuevaView.loadProducts and ProductsLoadCallback
 * later enable, disable and flag those fields. Each card gets a click listener that opens
 * VentajasMovilActivity with matching flags.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fs.barcode.FormatUtils;
import com.fs.loyalty.android.R;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.ComingSoonCard;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.ViewFactory;

class RenuevaContentView extends PullToRefreshLayout {
	final RenuevaView owner;

	RenuevaContentView(RenuevaView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected View createContentView(Context context) {
		//Layout de información.
		BaseInfoView infoLayout = new BaseInfoView(context);
		
		//El tamaño de pantalla.
		int imageWidth = ViewFactory.getScreenWidth(context);
		// The banner is 2:1 across the full screen. A 1080 screen gives 1080 by 540.
		int imageHeight = imageWidth/2;
		
		FitImageView logo = new FitImageView(context);
		logo.setScaleType(ImageView.ScaleType.FIT_XY);
		logo.setImageResource(R.drawable.img_renueva);
		LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		infoLayout.addView(logo, iparams);
		
		//Vista de canje.
		owner.canjeView = new ComingSoonCard(context);
		owner.canjeView.setTitle("Canje Orbitel");
		
		//Detalle de canje.
		StringBuilder detail = new StringBuilder();
		// Detail lines are joined with HTML br tags and rendered through setHtmlText.
		detail.append("Móviles libres.<br>");
		
		//Comprobar el saldo.
		if (UserProfile.isPastCutoff()) {
			UserProfile profile = PsmApplication.getProfile();
			double movisEuros = profile.getMovisEuros();
			if (movisEuros > 0d) {
				// The formatAmount result fills the %s, so the text reads the formatted amount
				// followed directly by the euro sign.
				detail.append(String.format("Usa tus %s€ de descuento en móvil.", FormatUtils.formatAmount(movisEuros)) + "<br>");
			}
		} else {
			detail.append("Usa tus movis como descuento.<br>");
		}
		
		detail.append("Págalo en tu factura Orbitel, a plazos o al contado.<br>");
		detail.append("Recógelo en tu Tienda Orbitel.");
		owner.canjeView.setHtmlText(detail.toString());
		owner.canjeView.setOnClickListener(new CanjeClickListener(this, context));
		
		LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Half the standard vertical margin separates the cards from the banner and from each
		// other.
		cparams.topMargin = ViewFactory.getVerticalMargin(context)/2;
		infoLayout.addView(owner.canjeView, cparams);
		
		//Vista de compra online.
		owner.onlineView = new ComingSoonCard(context);
		owner.onlineView.setTitle("Compra online directa");
		
		//Detalle de compra online.
		detail = new StringBuilder();
		detail.append("Móviles libres.<br>");
		detail.append("Paga con tu tarjeta de crédito o débito.<br>");
		detail.append("Te lo enviamos a tu casa.<br>");
		detail.append("Con la garantía de Orbitel.");
		owner.onlineView.setHtmlText(detail.toString());
		owner.onlineView.setOnClickListener(new OnlineClickListener(this, context));
		
		LinearLayout.LayoutParams oparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		oparams.topMargin = ViewFactory.getVerticalMargin(context)/2;
		infoLayout.addView(owner.onlineView, oparams);
		
		//Listo!
		return infoLayout;
	}
}
