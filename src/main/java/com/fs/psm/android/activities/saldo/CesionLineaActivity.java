/*
 * Activity titled "Móvil principal" whose whole content is a LineTransferView; that view loads the
 * user's data and then adds the main-line form. createIntent builds the explicit intent, and start
 * launches it from any context.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fs.psm.android.ui.BaseActivity;

public class CesionLineaActivity extends BaseActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, CesionLineaActivity.class);
    }

    public static void start(Context context)
    {
        context.startActivity(createIntent(context));
    }

    @Override
    public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context)
    {
        // The title is set before delegating to the base action bar setup.
        actionBar.setTitle("Móvil principal");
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
        setContentView(new LineTransferView(this));
    }
}
