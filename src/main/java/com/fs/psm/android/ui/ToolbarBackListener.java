/*
 * Dialog callback whose OK calls superOnBackPressed on the BaseActivity, so confirming carries out
 * the back navigation.
 */
package com.fs.psm.android.ui;

import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class ToolbarBackListener extends DialogResultCallback {
	final BaseActivity outer;

	ToolbarBackListener(BaseActivity _outer) {
		this.outer = _outer;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		outer.superOnBackPressed();
	}
}
