/*
 * Pull-to-refresh content for BalanceView. It builds an info layout holding the balance card, a
 * separator and two tappable rows. It creates the BalanceCardView and stores it in the parent's
 * cardView field, which BalanceLoadCallback later reads to show the balance. Each row gets its own
 * click listener: one opens the add-balance screen, the other only shows a not-available notice.
 */
package com.fs.psm.android.activities.main.e;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.TitledItemView;
import com.fs.psm.android.ui.ViewFactory;

class CardContentView extends PullToRefreshLayout {
	final BalanceView parentView;

	CardContentView(BalanceView parentView, Context context) {
		super(context);
		this.parentView = parentView;
	}

	@Override
	protected View createContentView(Context context) {
		//Layout base.
		BaseInfoView layout = new BaseInfoView(context);
		
		//Calcular el size de la tarjeta.
		int screenWidth = ViewFactory.getScreenWidth(context);
		int marginWidth = ViewFactory.getHorizontalMargin(context);
		// The card spans the screen minus a margin on each side. A 1080 screen with 48 margins
		// gives 984, so the card is 984 by 656.
		int cardWidth = screenWidth - (2*marginWidth);
		
		//Crear la tarjeta.
		parentView.cardView = new BalanceCardView(context, cardWidth);
		// WRAP_CONTENT works here because the card sizes its own children explicitly from
		// cardWidth.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(params, context);
		ViewFactory.setVerticalMargins(params, context);
		params.gravity = Gravity.CENTER;
		layout.addView(parentView.cardView, params);
		
		//Separador.
		layout.addView(TitledItemView.createSeparator(context));
		
		//Botón de sumar.
		String sumarSaldoTitle = "Suma saldo descuento";
		if (sumarSaldoTitle != null) {
			TitledItemView sumarView = new TitledItemView(context);
			sumarView.setTitle(sumarSaldoTitle);
			layout.addView(sumarView);
			// Tapping this row launches SumarActivity through SumarClickListener.
			sumarView.setOnClickListener(new SumarClickListener(this, context));
		}
		
		//Botón de pagar.
		String paySaldoTitle = "Paga con saldo descuento";
		if (paySaldoTitle != null) {
			TitledItemView payView = new TitledItemView(context);
			payView.setTitle(paySaldoTitle);
			layout.addView(payView);
			// This row starts no payment flow. PayUnavailableListener only shows a dialog.
			payView.setOnClickListener(new PayUnavailableListener(this, context));
		}
		
		//Listo!
		return layout;
	}
}
