/*
 * Vertical layout for the main-line screen that starts the default data load in its constructor;
 * LineTransferLoadCallback adds the form once data arrives. Its widget fields are assigned later
 * by MainLineFormView and read by the selection and submit listeners.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterSpinner;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.ui.BaseLayout;

public class LineTransferView extends BaseLayout
{
    TextView infoText;
    AdapterSpinner identifierTypeSpinner;
    EditText holderIdField;
    EditText accountDigitsField;
    EditText newMainLineField;

    public LineTransferView(Context context)
    {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        PsmApplication psmApp = getPsmApplication();
        // The callback receives this view so that it can add the form to it.
        psmApp.loadDefault(getActivity(), new LineTransferLoadCallback(this, context));
    }

    @Override
    protected void onInit()
    {
        super.onInit();
    }
}
