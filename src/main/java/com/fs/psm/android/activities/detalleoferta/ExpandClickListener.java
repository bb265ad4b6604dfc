/*
 * Tapping "Más información" expands the description panel. 200 ms later, on the UI thread, it
 * scrolls the content so that the link sits at the top.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {

    final OfertaLayoutBuilder owner;

    ExpandClickListener(OfertaLayoutBuilder builder) {
        owner = builder;
    }

    @Override
    public void onClick(View view) {
        owner.owner.detailsPanel.setExpanded(true);
        owner.postDelayed(new ScrollToSectionRunnable(this), 200);
    }

}
