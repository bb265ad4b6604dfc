/*
 * Activity for the personal-data screen. Unlike the other activities here, it sets a
 * ProfileSectionView directly as its content instead of a fragment container. Its static helpers
 * build and launch an explicit intent, the title is set before the base action-bar setup, and menu
 * handling is left to the base class.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.ui.BaseActivity;

public class DatosActivity extends BaseActivity {
    ProfileSectionView contentView;

    public DatosActivity() {
        super();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DatosActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
        actionBar.setTitle("Mis datos");
        super.initActionBar(actionBar, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = new ProfileSectionView(this);
        setContentView(contentView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
