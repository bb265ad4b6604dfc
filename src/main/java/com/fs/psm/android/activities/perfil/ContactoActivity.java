/*
 * Activity for the contact-preferences screen. Its static helpers build and launch its explicit
 * intent, and the action bar is titled before the base setup runs. onCreate sets a
 * ContactoContainer as the content, which hosts a ProfileAccountFragment. Menu selections go
 * straight to the base class.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.ui.BaseActivity;

public class ContactoActivity extends BaseActivity {
    ContactoContainer contentView;

    public ContactoActivity() {
        super();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ContactoActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
        actionBar.setTitle("Preferencias de contacto");
        super.initActionBar(actionBar, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = new ContactoContainer(this);
        setContentView(contentView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
