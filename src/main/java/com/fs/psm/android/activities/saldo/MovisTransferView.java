package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.BaseLayout;

/**
 * Screen for passing movis to another line. The child form assigns the fields below.
 */
public class MovisTransferView extends BaseLayout
{
  TextView infoText;
  EditText countInput;
  EditText phoneInput;

  public MovisTransferView(Context context)
  {
    super(context);
    // 1 is vertical, and -1 makes the form fill both dimensions.
    setOrientation(1);
    addView(new MovisTransferForm(this, context), new LinearLayout.LayoutParams(-1, -1));
  }

  @Override
  protected void onInit()
  {
    super.onInit();
  }
}
