/*
 * Collapsible "Condiciones" panel that shows the offer's disclaimer as HTML text and hides itself
 * when the disclaimer is empty. Its content is built through createContentView, so loadData fills
 * the text only once that content exists.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.ui.CollapsibleView;
import com.fs.psm.android.ui.ViewFactory;

public class ConditionsSection extends CollapsibleView {

    final DetalleOfertaView owner;

    TextView text;

    public ConditionsSection(DetalleOfertaView owner, Context context) {
        super(context);
        this.owner = owner;
        setTitle("Condiciones");
    }

    @Override
    protected View createContentView(Context context) {
        return createLayout(context);
    }

    @Override
    public void loadData() {
        // owner.offer must be bound before loadData runs. A null or empty disclaimer hides the
        // whole section, title included, and a later non-empty one shows it again.
        if (StringUtils.isEmpty(owner.offer.getDisclaimer())) {
            setVisibility(View.GONE);
        }
        else {
            setVisibility(View.VISIBLE);
            // text is assigned only in createLayout, so it is still null until the content view
            // has been created. Before then, loadData only updates visibility.
            if (getContentView() != null) {
                text.setText(owner.offer.getDisclaimerHtml());
            }
        }
    }

    protected LinearLayout createLayout(Context context) {
        LinearLayout layout = super.createContainer(context);
        ViewFactory.setHorizontalPadding(layout);
        ViewFactory.setVerticalPadding(layout);

        text = ViewFactory.createSubtitleText(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(text, params);

        return layout;
    }

}
