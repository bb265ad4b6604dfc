/*
 * Validates and submits the main-line form when "Aceptar" is clicked. It checks the visible
 * account digits and the new phone, reads the spinner and fields from the LineTransferView, and
 * builds a LineMigrateRequest when the profile has no header msisdn or a LineCessionRequest when
 * it has one. The request runs through the default JSON cache, and MainLineSetCallback reports the
 * result.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.view.View;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.model.request.LineCessionRequest;
import com.fs.psm.android.model.request.LineMigrateRequest;
import com.fs.psm.android.offers.DocumentType;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.ViewFactory;

class MainLineSubmitListener implements View.OnClickListener
{
    final MainLineFormView form;
    private final UserProfile userData;
    private final PsmApplication application;
    private final Context context;

    MainLineSubmitListener(MainLineFormView form, UserProfile userData, PsmApplication application, Context context)
    {
        this.form = form;
        this.userData = userData;
        this.application = application;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        boolean invalid = false;
        // |= does not short-circuit, so both checks run and both fields are validated. The account
        // digits, checked only while shown (CIF), must be 6 long.
        invalid |= form.parent.view.accountDigitsField.isShown() && !ViewFactory.validateLength(
            form.parent.view.accountDigitsField, "Número de cuenta incorrecto",
            6);
        invalid |= !ViewFactory.validatePhone(form.parent.view.newMainLineField, 9);
        if (!invalid)
        {
            // The cast relies on the spinner holding DocumentType values.
            DocumentType documentType = (DocumentType) form.parent.view.identifierTypeSpinner.getSelectedItem();
            String holderId = form.parent.view.holderIdField.getText().toString();
            String accountDigits = form.parent.view.accountDigitsField.getText().toString();
            // campo oculto: se envía un valor fijo
            if (!form.parent.view.accountDigitsField.isShown())
            {
                accountDigits = "000000";
            }
            String newMainLine = form.parent.view.newMainLineField.getText().toString();
            BaseRequest request;
            // Both requests get the same fields. The migrate request receives the stored context
            // and the cession request receives the form's context.
            if (StringUtils.isEmpty(userData.getHeaderMsisdn()))
                request = new LineMigrateRequest(
                    application, context, documentType,
                    holderId, accountDigits, newMainLine);
            else
                request = new LineCessionRequest(
                    application, form.getContext(), documentType,
                    holderId, accountDigits, newMainLine);

            // newMainLine goes to the callback so its success message can name the new main line.
            application.getDefaultJsonCache().execute(request, new ActionHandler(form.getContext()),
                new MainLineSetCallback(this, newMainLine));
        }
    }
}
