/*
 * Click handler for the add-balance row. Each tap launches SumarActivity from the context captured
 * when the row was built.
 */
package com.fs.psm.android.activities.main.e;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.activities.wallet.sumar.SumarActivity;

class SumarClickListener implements View.OnClickListener {
	final CardContentView owner;
	private final Context context;

	SumarClickListener(CardContentView owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SumarActivity.launch(context);
	}
}
