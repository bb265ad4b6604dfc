/*
 * Opens the offer in an in-app web view titled with the action button's current label. It passes
 * along the login cookies held for the final address and the app domain.
 */
package com.fs.psm.android.activities.main.renueva;

import android.view.View;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.SessionManager;
import com.fs.psm.android.activities.webview.WebViewActivity;

import java.util.List;

class OfferWebClickListener implements View.OnClickListener {
    final RenuevaContentView2 contentView;

    OfferWebClickListener(RenuevaContentView2 contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        String title = contentView.page.actionButton.getText().toString();
        String url = contentView.page.productUrl;
        // productUrl is used as the address. When it is null or empty, a fixed exchange page is
        // used instead.
        if (StringUtils.isEmpty(url)) {
            url = "https://www.ondanet.example/particulares/movil/moviles/canje-de-puntos/ficha?origen=porser";
        }
        if (!StringUtils.isEmpty(url)) {
            // Cookies are looked up after the fallback is chosen, so the fixed page also gets the
            // cookies matching its own address.
            List cookies = contentView.page.getPsmLogin().getCookiesFor(url);
            String appDomain = SessionManager.getAppDomain();
            WebViewActivity.start(contentView.getContext(), title, url, cookies, appDomain);
        }
    }
}
