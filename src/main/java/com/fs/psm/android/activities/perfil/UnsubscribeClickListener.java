/*
 * Starts the unsubscribe request on a tap. It builds a DismissPorserRequest and runs it through
 * the application's default JSON cache, with a generic action handler and an UnsubscribeCallback.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.DismissPorserRequest;

class UnsubscribeClickListener implements View.OnClickListener {
    final BajaPanel panel;
    private final Context context;

    UnsubscribeClickListener(BajaPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        PsmApplication psm = panel.profileView.getPsmApplication();
        DismissPorserRequest request = new DismissPorserRequest(psm, panel.getContext());
        // The request is built with the panel's context, while the callback receives the stored
        // context, which it later casts to Activity.
        psm.getDefaultJsonCache().execute(request, new ActionHandler(panel.getContext()), new UnsubscribeCallback(this, context));
    }
}
