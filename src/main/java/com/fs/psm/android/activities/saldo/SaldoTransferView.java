/*
 * Hosts the saldo descuento transfer screen: a vertical BaseLayout whose only child is a
 * SaldoTransferForm that fills it in both directions.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.BaseLayout;

public class SaldoTransferView extends BaseLayout
{
  /**
   * SaldoTransferForm fills these fields and SaldoTransferClickListener reads them. They are null
   * until the form builds its content.
   */
  TextView infoText;
  EditText amountInput;
  EditText phoneInput;

  public SaldoTransferView(Context context)
  {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    addView(new SaldoTransferForm(this, context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  @Override
  protected void onInit()
  {
    super.onInit();
  }
}
