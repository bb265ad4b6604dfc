/*
 * Activity titled "Convierte tus euros descuento" whose content is a DiscountConversionView
 * holding the amount form. createIntent returns an explicit intent to this class; start launches
 * it with the given context.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fs.psm.android.ui.BaseActivity;

public class ConvertirDescuentoEnMovisActivity extends BaseActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, ConvertirDescuentoEnMovisActivity.class);
    }

    public static void start(Context context)
    {
        context.startActivity(createIntent(context));
    }

    @Override
    public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context)
    {
        actionBar.setTitle("Convierte tus euros descuento");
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
        // The view receives this activity as its context.
        setContentView(new DiscountConversionView(this));
    }
}
