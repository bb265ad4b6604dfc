/*
 * Opens the current product's legal disclaimer as HTML in an alert dialog when the
 * legal-conditions text is tapped, reading the product through the page of the shared content
 * view.
 */
package com.fs.psm.android.activities.main.renueva;

import android.view.View;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class LegalConditionsClickListener implements View.OnClickListener {
    final RenuevaContentView2 contentView;

    LegalConditionsClickListener(RenuevaContentView2 contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        // While no product has been shown yet, a tap does nothing.
        if (contentView.page.product != null) {
            HtmlAlertDialog.showHtmlWithCallback(contentView.getContext(), "Condiciones legales",
                    contentView.page.product.getDisclaimer(), null);
        }
    }
}
