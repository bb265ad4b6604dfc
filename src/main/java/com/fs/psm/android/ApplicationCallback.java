/*
 * A list-screen handler for an EmptyMessageAdapterView that also keeps the PsmApplication it was
 * created for, so response handling can reach application state.
 */
package com.fs.psm.android;

import com.fs.psm.android.api.ListScreenHandler;
import com.fs.psm.android.ui.EmptyMessageAdapterView;

class ApplicationCallback extends ListScreenHandler
{
    final PsmApplication application;

    ApplicationCallback(PsmApplication application, 
                               EmptyMessageAdapterView view)
    {
        super(view);

        this.application = application;
    }
}
