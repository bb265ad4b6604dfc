/*
 * Menu fragment for the offers section: its content is an OffersTabView, it passes index changes
 * on to that view, and it names and builds the section's help page.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseMenuFragment;

/**
 * Fragment holding the offer lists tab view.
 */
public class OffersTabsFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		super.onInit();
	}
	@Override
	public String getHelpTitle(){
		return "Ventajas";
	}
	/**
	 * Returns null while UserProfile.isPastCutoff() is true. Otherwise it builds the HTML
	 * help text with HtmlBuilder.
	 */
	@Override
	public String getHelpMessage(){
		if(UserProfile.isPastCutoff()){
			return null;
		}else{
			StringBuilder sb = new StringBuilder();
			sb.append(HtmlBuilder.heading("¿Qué es el saldo descuento?"));
			sb.append("Saldo descuento es la \"moneda\" de Club Ahorro Plus con la que podrás ");
			sb.append("pagar en muchas de las ventajas de nuestras marcas colaboradoras.");
			sb.append(HtmlBuilder.lineBreak());
			// A second heading introduces the two icons, and each icon line starts with its image,
			// whereas the brands help puts the image mid-sentence.
			sb.append(HtmlBuilder.heading("¿Qué ventajas suman y admiten saldo descuento?"));
			sb.append(HtmlBuilder.image("ic_hlp_sumar_saldo"));
			sb.append(" Disfrutando de las ventajas que muestren este icono sumarás saldo descuento a tu cuenta.");
			sb.append(HtmlBuilder.lineBreak());
			sb.append(HtmlBuilder.image("ic_hlp_pagar_saldo"));
			sb.append(" Puedes pagar con tu saldo descuento en todas las ventajas que muestren este icono.");
			return sb.toString();
		}
	}
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createTabView(context, savedInstanceState);
	}	
	@Override
	public void onIndexChanged(int index) {
		// The cast relies on getRootView returning the view made by createTabView; the index only
		// moves button tabs, since OffersTabView.setTabIndex leaves paged tabs alone.
		OffersTabView tabView = (OffersTabView)getRootView();
		tabView.setTabIndex(index);
	}
	/**
	 * An overridable factory method; savedInstanceState is not used.
	 */
	protected OffersTabView createTabView(Context context, Bundle savedInstanceState){
		return new OffersTabView(context);
	}
}
