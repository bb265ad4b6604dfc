/*
 * Text view whose link taps are routed by LinkTouchListener into handleSpanClick. A URL target
 * that matches a known section key, ignoring case, switches the main drawer to that tab. Some keys
 * also pass a sub-tab index through selectTabDelayed. Any other non-empty target opens in
 * WebViewActivity along with the session's app domain.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.SessionManager;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.main.account.AccountTabs;
import com.fs.psm.android.activities.webview.WebViewActivity;

public class LinkTextView extends TextView {
    public LinkTextView(Context context) {
        super(context);
        setLinksClickable(true);
        setOnTouchListener(new LinkTouchListener(this));
    }
    
    /**
     * Only URLSpan links are acted on; any other ClickableSpan is ignored here.
     */
    protected void handleSpanClick(ClickableSpan span) {
        if (span instanceof URLSpan) {
            handleUrlClick((URLSpan) span);
        }
    }
    
    protected void handleUrlClick(URLSpan span) {
        String url = span.getURL();
        // Empty targets do nothing.
        if (!StringUtils.isEmpty(url)) {
            if (url.equalsIgnoreCase("Ventajas")) {
                // Keys are matched with equalsIgnoreCase, so "ventajas" also matches; accented
                // keys must still match letter for letter apart from case.
                MainDrawerActivity.selectTab(MainDrawerActivity.advantagesTab);
            } else if (url.equalsIgnoreCase("Todas")) {
                // The three advantages sub-tabs use fixed indexes 0, 1 and 2, while the account
                // sub-tabs below take their indexes from AccountTabs.
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.advantagesTab, 0);
            } else if (url.equalsIgnoreCase("Destacadas")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.advantagesTab, 1);
            } else if (url.equalsIgnoreCase("Cerca de mí")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.advantagesTab, 2);
            } else if (url.equalsIgnoreCase("Tarjeta")) {
                MainDrawerActivity.selectTab(MainDrawerActivity.cardTab);
            } else if (url.equalsIgnoreCase("Cupones")) {
                MainDrawerActivity.selectTab(MainDrawerActivity.couponsTab);
            } else if (url.equalsIgnoreCase("Mi cuenta")) {
                MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
            } else if (url.equalsIgnoreCase("Saldo")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, AccountTabs.balanceTabIndex);
            } else if (url.equalsIgnoreCase("Actividad")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, AccountTabs.activityTabIndex);
            } else if (url.equalsIgnoreCase("Favoritos")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, AccountTabs.favoritesTabIndex);
            } else if (url.equalsIgnoreCase("Notificaciones")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, AccountTabs.notificationsTabIndex);
            } else if (url.equalsIgnoreCase("Perfil")) {
                MainDrawerActivity.selectTabDelayed(MainDrawerActivity.accountTab, AccountTabs.profileTabIndex);
            } else if (url.equalsIgnoreCase("Renueva tu móvil")) {
                MainDrawerActivity.selectTab(MainDrawerActivity.renewTab);
            } else if (url.equalsIgnoreCase("Marcas")) {
                MainDrawerActivity.selectTab(MainDrawerActivity.brandsTab);
            } else {
                // Fallback for every target that matches no key: the target itself is passed to
                // WebViewActivity as its address.
                String domain = SessionManager.getAppDomain();
                WebViewActivity.start(getContext(), "", url, null, domain);
            }
        }
    }
}
