/*
 * Builds a fixed-size card widget whose dimensions all come from the given width. It holds a 3:2
 * card image stretched to fill, two white text lines stacked around the vertical middle, and a
 * help icon in the bottom-right corner. The balance line starts as placeholder text until
 * showBalance writes the loaded amount into it. Tapping the icon hands control to
 * CardHelpListener, which opens an explanatory dialog.
 */
package com.fs.psm.android.activities.main.e;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fs.barcode.FormatUtils;
import com.fs.loyalty.android.R;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Vista que muestra la tarjeta con el saldo descuento.
 */
public class BalanceCardView extends FrameLayout {
	//Vista de tarjeta.
	protected FitImageView cardImage;
	
	//Vistas de texto.
	protected TextView balanceText;
	protected TextView descriptionText;
	
	//Vista de ayuda.
	protected FitImageView helpIcon;
	
	public BalanceCardView(Context context, int width) {
		super(context);

		//Tamaño predefinido.
		int height = 2*width/3;
		int vmargin = height/10;
		
		//Imagen de tarjeta.
		cardImage = new FitImageView(context);
		cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
		cardImage.setImageResource(R.drawable.img_wallet_tarjeta);
		// The image box is exactly width by height, and FIT_XY stretches the drawable to fill it
		// whatever its own proportions.
		LayoutParams cardParams = new LayoutParams(width, height);
		addView(cardImage, cardParams);
		
		//Mensaje de saldo.
		balanceText = new TextView(context);
		balanceText.setTypeface(ViewFactory.getHeadlineRegular());
		balanceText.setTextColor(Color.WHITE);
		// Text sizes are set in raw pixels from the card height, so text scales with the card
		// rather than with the device font setting. Height 600 gives 50px here.
		int balanceSize = height/12;
		balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, balanceSize);
		// Placeholder shown until showBalance runs.
		balanceText.setText("Tienes ·€ de saldo descuento");
		LayoutParams rparams = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		rparams.gravity = Gravity.LEFT | Gravity.TOP;
		rparams.leftMargin = rparams.rightMargin = height/18;
		// Puts the balance line's top one text height above the middle. Height 600 gives 300 - 50
		// = 250.
		rparams.topMargin = (height/2) - balanceSize;
		addView(balanceText, rparams);
		
		//Texto de descripción.
		descriptionText = new TextView(context);
		descriptionText.setTypeface(ViewFactory.getTextRegular());
		descriptionText.setTextColor(Color.WHITE);
		int descriptionSize = height/15;
		descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionSize);
		descriptionText.setText("Utilízalos para comprar en tus marcas favoritas");
		LayoutParams dparams = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		dparams.gravity = Gravity.LEFT | Gravity.TOP;
		dparams.leftMargin = dparams.rightMargin = height/18;
		// Puts the description line one text height below the middle. Height 600 gives 40 + 300 =
		// 340, below the balance line.
		dparams.topMargin = descriptionSize + (height/2);
		addView(descriptionText, dparams);
		
		//Botón de ayuda.
		helpIcon = new FitImageView(context);
		helpIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		helpIcon.setImageResource(R.drawable.ic_help);
		// Height 600 gives a 75px icon with 50px right and bottom margins.
		int iconSize = height/8;
		LayoutParams iparams = new LayoutParams(iconSize, iconSize);
		iparams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		iparams.rightMargin = 2*iconSize/3;
		iparams.bottomMargin = 2*iconSize/3;
		addView(helpIcon, iparams);
		
		//Escuchar clicks.
		helpIcon.setOnClickListener(new CardHelpListener(this));
	}
	
	/**
	 * Called by BalanceLoadCallback once the profile arrives. The constructor must already have
	 * built balanceText, and profile must be non-null. The amount comes from getMovisDiscount,
	 * formatted by FormatUtils.formatAmount and placed before the euro sign.
	 */
	public void showBalance(UserProfile profile) {
		balanceText.setText("Tienes " + FormatUtils.formatAmount(profile.getMovisDiscount()) + " € de saldo descuento");
	}
}
