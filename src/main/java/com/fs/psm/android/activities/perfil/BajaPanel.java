/*
 * Pull-to-refresh panel that asks the user to confirm leaving the programme. The content holds a
 * large question and an HTML explanation that points to the contact-preferences section through an
 * auto link. The footer holds a single full-width button. A tap on that button starts the
 * unsubscribe request through UnsubscribeClickListener, which reaches the application through this
 * panel's profileView.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;

class BajaPanel extends PullToRefreshLayout {
    final ProfileView profileView;

    BajaPanel(ProfileView profileView, Context context) {
        super(context);
        this.profileView = profileView;
    }

    @Override
    protected View createContentView(Context context) {
        BaseInfoView view = new BaseInfoView(context);
        ViewFactory.setHorizontalPadding(view);
        ViewFactory.setVerticalPadding(view);

        TextView title = ViewFactory.createLargeText(context);
        title.setText("¿Seguro que quieres darte de baja en Por ser de Ondanet?");
        ViewFactory.setBottomPadding(title);
        view.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView text = ViewFactory.createSubtitleText(context);
        // The text is parsed as HTML, so the markup produced by autoLink is rendered rather than
        // shown as raw tags.
        text.setText(Html.fromHtml("Si lo haces dejarás de tener acceso a un sinfín de ventajas que tenemos guardadas para ti. "
                + "Si lo que realmente quieres es dejar de recibir comunicaciones de Por ser de Ondanet, puedes solicitarlo en la sección "
                + HtmlBuilder.autoLink("Preferencias de contacto") + " y seguirás disfrutando "
                + "de todas nuestras ventajas."));
        view.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected View createFooterView(Context context) {
        LinearLayout view = ViewFactory.createCenteredRow(context);
        ViewFactory.setHorizontalPadding(view);
        ViewFactory.setVerticalPadding(view);

        Button button = ViewFactory.createStyledButton(context);
        button.setText("Darme de baja");
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewFactory.prepareButton(button));
        view.addView(button, lp);

        // The context given here is later cast to Activity by UnsubscribeCallback, so it must be
        // an Activity.
        button.setOnClickListener(new UnsubscribeClickListener(this, context));

        return view;
    }

}
