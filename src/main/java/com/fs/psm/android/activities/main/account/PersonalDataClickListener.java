/*
 * Click handler for the "Modificar datos" button; it starts DatosActivity using the panel's
 * context.
 */
package com.fs.psm.android.activities.main.account;

import android.view.View;

import com.fs.psm.android.activities.perfil.DatosActivity;

class PersonalDataClickListener implements View.OnClickListener {

	final PersonalDataDialog owner;

	PersonalDataClickListener(PersonalDataDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DatosActivity.start(owner.getContext());
	}
}
