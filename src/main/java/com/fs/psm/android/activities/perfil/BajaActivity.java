/*
 * Activity for the account removal screen. Its static helpers build and launch the explicit
 * intent, and the action bar gets a fixed title before the base setup runs. onCreate installs a
 * BajaContainer, which hosts the ProfileFragment holding the unsubscribe panel. Menu selections
 * are passed straight to the base class.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.ui.BaseActivity;

public class BajaActivity extends BaseActivity {
    BajaContainer contentView;

    public BajaActivity() {
        super();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BajaActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
        actionBar.setTitle("Darme de baja");
        super.initActionBar(actionBar, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = new BajaContainer(this);
        setContentView(contentView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
