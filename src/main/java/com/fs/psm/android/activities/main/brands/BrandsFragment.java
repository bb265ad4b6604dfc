/*
 * Menu fragment for the brands section: it names the help page, builds its help text and supplies
 * a BrandListView as its content.
 */
package com.fs.psm.android.activities.main.brands;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseMenuFragment;

public class BrandsFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		// Only defers to the base class; the brand view has its own onInit.
		super.onInit();
	}
	@Override
	public String getHelpTitle(){
		return "Marcas";
	}
	/**
	 * Returns null while UserProfile.isPastCutoff() is true. Otherwise it returns HTML built
	 * from HtmlBuilder headings, icons and line breaks, with icon names passed as plain strings.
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
			// Each icon sentence puts the inline image between its two text parts, so the icon
			// sits mid-sentence.
			sb.append("Si una ventaja incluye este icono ");
			sb.append(HtmlBuilder.image("ic_hlp_pagar_saldo"));
			sb.append(" significa que puedes pagar una parte o todo su precio con saldo descuento.");
			sb.append(HtmlBuilder.lineBreak());
			sb.append("Y si muestra este icono ");
			sb.append(HtmlBuilder.image("ic_hlp_sumar_saldo"));
			sb.append(" quiere decir que solo por disfrutarla sumarás saldo descuento a tu cuenta.");
			return sb.toString();
		}
	}
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createBrandListView(context, savedInstanceState);
	}	
	/**
	 * A separate factory method lets a subclass return its own BrandListView; savedInstanceState
	 * is not used here.
	 */
	protected BrandListView createBrandListView(Context context, Bundle savedInstanceState){
		return new BrandListView(context);
	}
}
