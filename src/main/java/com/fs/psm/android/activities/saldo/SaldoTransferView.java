package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.BaseLayout;

/**
 * Screen for passing discount balance to another line. The child form assigns the three fields
 * below.
 */
public class SaldoTransferView extends BaseLayout
{
  TextView infoText;
  EditText amountInput;
  EditText phoneInput;

  public SaldoTransferView(Context context)
  {
    super(context);
    // 1 is vertical, and -1 makes the form fill both dimensions.
    setOrientation(1);
    addView(new SaldoTransferForm(this, context), new LinearLayout.LayoutParams(-1, -1));
  }

  @Override
  protected void onInit()
  {
    super.onInit();
  }
}
