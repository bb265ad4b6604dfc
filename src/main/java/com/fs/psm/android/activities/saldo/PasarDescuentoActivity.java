/*
 * Activity titled "Pasar saldo descuento" whose content is a new SaldoTransferView. createIntent
 * builds the explicit intent to it, and start launches that intent from the given context.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fs.psm.android.ui.BaseActivity;

public class PasarDescuentoActivity extends BaseActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, PasarDescuentoActivity.class);
    }

    public static void start(Context context)
    {
        context.startActivity(createIntent(context));
    }

    @Override
    public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context)
    {
        actionBar.setTitle("Pasar saldo descuento");
        super.initActionBar(actionBar, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view is built with this activity as its context.
        setContentView(new SaldoTransferView(this));
    }
}
