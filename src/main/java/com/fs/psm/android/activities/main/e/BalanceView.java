package com.fs.psm.android.activities.main.e;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;

/**
 * Vista para mostrar la tarjeta y el saldo del usuario.
 */
public class BalanceView extends BaseLayout {
	//Vista de tarjeta.
	protected BalanceCardView cardView;
	
	//Vistas de ui.
	protected PullToRefreshLayout contentView;
	
	/**
	 * Holds only the pull-to-refresh content. The card is created later, in
	 * CardContentView.createContentView, and stored in cardView.
	 */
	public BalanceView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		
		//Vista principal.
		contentView = new CardContentView(this, context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(contentView, params);
	}
	
	@Override
	protected void onInit() {
		super.onInit();
		
		//Cargar info de la vista.
		loadBalance();
	}
	
	/**
	 * Carga el saldo de la cuenta.
	 */
	public void loadBalance() {
		// The callback writes the balance into cardView, so the card must already exist when the
		// response arrives. Each call starts a new profile request.
		getPsmApplication().loadPerfil(getActivity(), new BalanceLoadCallback(this));
	}
}
