/*
 * Resolves img sources in the dialog's HTML to app drawables by exact name. Each drawable is sized
 * as a square as tall as htmlView's text.
 */
package com.fs.psm.android.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.fs.loyalty.android.R;

class HtmlImageGetter implements Html.ImageGetter {
	final HtmlAlertDialog owner;
	private final Context context;

	HtmlImageGetter(HtmlAlertDialog owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	@SuppressWarnings("deprecation")
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		// getTextSize returns pixels. With the 14 sp set in setHtmlMessage and a scaled density of
		// 2, it is 28, so each image is 28 by 28.
		int size = (int) owner.htmlView.getTextSize();

		if ("ic_bandera_on".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_bandera_on);
		if ("ic_bandera_off".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_bandera_off);
		if ("ic_hlp_pagar_saldo".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_hlp_pagar_saldo);
		if ("ic_hlp_sumar_saldo".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_hlp_sumar_saldo);
		if ("ic_help".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_help);
		if ("ic_dlg_help".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_dlg_help);
		if ("ic_dlg_error".equals(source))
			drawable = context.getResources().getDrawable(R.drawable.ic_dlg_error);

		// A name outside the list matches no branch, so the method returns null without setting
		// bounds.
		if (drawable != null) {
			drawable.setBounds(0, 0, size, size);
		}
		return drawable;
	}
}
