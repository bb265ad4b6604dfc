/*
 * Vertical layout that fills itself with a BajaPanel. The panel keeps this view so it can reach
 * the application when the unsubscribe button is tapped.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;

public class ProfileView extends BaseLayout {
    PullToRefreshLayout content;

    public ProfileView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        content = new BajaPanel(this, context);
        // MATCH_PARENT in both directions lets the panel take all the space this layout has.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(content, lp);

    }

    @Override
    protected void onInit() {
        super.onInit();
    }

}
