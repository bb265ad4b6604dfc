/*
 * Hosts the movis transfer screen: a vertical BaseLayout whose single child is a MovisTransferForm
 * that fills it in both directions.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.BaseLayout;

public class MovisTransferView extends BaseLayout
{
  /**
   * MovisTransferForm fills these fields and MovisTransferClickListener reads them. They stay null
   * until the form creates its content.
   */
  TextView infoText;
  EditText countInput;
  EditText phoneInput;

  public MovisTransferView(Context context)
  {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    addView(new MovisTransferForm(this, context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  @Override
  protected void onInit()
  {
    super.onInit();
  }
}
