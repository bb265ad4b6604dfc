/*
 * Confirmation result for the partner redirect dialog: on OK, it opens the stored address with the
 * stored form items through the click listener's CuponView.
 */
package com.fs.psm.android.activities.cupon;

import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

import java.util.List;

class CuponRedirectDialogListener extends DialogResultCallback {
	final CuponUseClickListener clickListener;
	private final String url;
	private final List items;

	CuponRedirectDialogListener(CuponUseClickListener clickListener, String url, List items){
		this.clickListener = clickListener;
		this.url = url;
		this.items = items;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		clickListener.view.openWebsite(url, items);
	}
}
