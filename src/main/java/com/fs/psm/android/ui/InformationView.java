/*
 * Collapsible section titled "Info" whose content is a padded container with one HTML text view.
 * informationView is assigned only in createInformationView, which createContentView reaches. The
 * accessors call getContentView before they touch that field.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InformationView extends CollapsibleView {
    public InformationView(Context context) {
        super(context);
        setTitle("Info");
    }
    
    @Override
    protected View createContentView(Context context) {
        return createInformationView(context);
    }
    
    @Override
    public void loadData() {
    }
    
    TextView informationView;

    protected LinearLayout createInformationView(Context context) {
        // createContainer already applies both paddings, and the two calls below set them again.
        LinearLayout container = super.createContainer(context);
        ViewFactory.setHorizontalPadding(container);
        ViewFactory.setVerticalPadding(container);
        informationView = ViewFactory.createSubtitleText(context);
        LinearLayout.LayoutParams informationTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.addView(informationView, informationTextViewLayoutParams);
        return container;
    }
    
    public TextView getInformationTextView() {
        getContentView();
        return informationView;
    }
    
    public void setInformation(StringBuilder information) {
        getContentView();
        // The builder is turned into a String and parsed as HTML; passing a null builder throws.
        informationView.setText(Html.fromHtml(information.toString()));
    }
}
