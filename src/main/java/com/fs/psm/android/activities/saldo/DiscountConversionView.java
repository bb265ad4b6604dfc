/*
 * Vertical layout holding one DiscountConversionFormView that fills both dimensions. infoText and
 * amountField are assigned by that form view when it builds its content, and stay null until then.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.BaseLayout;

public class DiscountConversionView extends BaseLayout
{
    TextView infoText;
    EditText amountField;

    public DiscountConversionView(Context context)
    {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        DiscountConversionFormView formView = new DiscountConversionFormView(this, context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        addView(formView, params);
    }

    @Override
    protected void onInit()
    {
        super.onInit();
    }
}
