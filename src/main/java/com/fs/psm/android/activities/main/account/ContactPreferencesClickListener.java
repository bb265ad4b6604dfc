/*
 * Click handler for the Modificar datos button that starts ContactoActivity with the owning
 * section's context.
 */
package com.fs.psm.android.activities.main.account;

import android.view.View;

import com.fs.psm.android.activities.perfil.ContactoActivity;

class ContactPreferencesClickListener implements  View.OnClickListener {
	final ContactPreferencesSection owner;
	
	ContactPreferencesClickListener(ContactPreferencesSection section) {
		owner = section;
	}
	
	@Override
	public void onClick(View v) {
		ContactoActivity.start(owner.getContext());
	}
	
}
