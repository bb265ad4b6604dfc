/*
 * Dialog callback that opens the profile data screen from the detail view's context when the user
 * confirms. onOk is the only result it overrides.
 */
package com.fs.psm.android.activities.detalleoferta;

import com.fs.psm.android.activities.perfil.DatosActivity;
import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class OpenProfileDialogListener extends DialogResultCallback {

    final DetalleOfertaView owner;

    OpenProfileDialogListener(DetalleOfertaView detalleOfertaView) {
        owner = detalleOfertaView;
    }

    @Override
    public void onOk(ConfirmDialog confirmDialog) {
        DatosActivity.start(owner.getContext());
    }

}
