/*
 * OK handler for the partner middle-screen dialog. It walks from the result callback through the
 * click listener to the detail view and opens the buy web view.
 */
package com.fs.psm.android.activities.detalleoferta;

import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class PartnerDialogListener extends DialogResultCallback {

    final PartnerBuyResultCallback owner;

    PartnerDialogListener(PartnerBuyResultCallback callback) {
        owner = callback;
    }

    @Override
    public void onOk(ConfirmDialog dialog) {
        owner.owner.owner.openBuyWebView();
    }

}
