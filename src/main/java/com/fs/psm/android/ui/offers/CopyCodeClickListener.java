/*
 * Copies the text shown in the owning OfferDetailView's code field to the clipboard and then shows
 * a confirmation message.
 */
package com.fs.psm.android.ui.offers;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.fs.psm.android.ui.dialog.MessageUtils;

class CopyCodeClickListener implements View.OnClickListener {
	private final Context context;
	private final OfferDetailView outer;

	CopyCodeClickListener(OfferDetailView outer, Context context) {
		this.context = context;
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard =
        	(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The text is read at click time, so it is the code from the latest bind.
        clipboard.setText(outer.codeText.getText());

        MessageUtils.showMessage(
                context,
                null,
                "El código del cupón se ha copiado en el portapapeles");
	}
}
