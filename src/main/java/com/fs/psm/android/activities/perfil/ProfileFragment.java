/*
 * Fragment whose view is a ProfileView holding the unsubscribe panel. onInit adds nothing to the
 * base class, and createView goes through createContent so a subclass can supply a different view.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class ProfileFragment extends BaseMenuFragment {
    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected View createView(Context context, Bundle bundle) {
        return createContent(context, bundle);
    }

    protected ProfileView createContent(Context context, Bundle bundle) {
        return new ProfileView(context);
    }

}
