/*
 * Shows the account-digits row only when the identifier spinner's selected type is CIF, and hides
 * it when nothing is selected. It reaches the widgets through the chain MainLineFormView → its
 * load callback → LineTransferView.
 */
package com.fs.psm.android.activities.saldo;

import android.view.View;
import android.widget.AdapterView;

import com.fs.psm.android.offers.DocumentType;

class IdentifierTypeSelectionListener implements AdapterView.OnItemSelectedListener
{
    final MainLineFormView form;

    IdentifierTypeSelectionListener(MainLineFormView form)
    {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id)
    {
        // Spinner items are DocumentType values, so each position maps straight to one.
        DocumentType documentType = (DocumentType)form.parent.view
            .identifierTypeSpinner.getAdapter().getItem(position);
        // Visibility is set on the field's labeled wrapper, so the label hides too.
        // MainLineSubmitListener checks isShown on the field to decide whether to validate the
        // digits and send them.
        int visibility = documentType == DocumentType.CIF ? View.VISIBLE : View.GONE;
        View accountDigitsParent = (View)form.parent.view.accountDigitsField.getParent();
        accountDigitsParent.setVisibility(visibility);
    }

    @Override
    public void onNothingSelected(AdapterView adapterView)
    {
        View accountDigitsParent = (View)form.parent.view.accountDigitsField.getParent();
        accountDigitsParent.setVisibility(View.GONE);
    }
}
