/*
 * Click handler for the cancel-account button that starts BajaActivity with the owning section's
 * context.
 */
package com.fs.psm.android.activities.main.account;

import android.view.View;

import com.fs.psm.android.activities.perfil.BajaActivity;

class CancelAccountClickListener implements  View.OnClickListener {
	final CancelAccountSection owner;
	
	CancelAccountClickListener(CancelAccountSection owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		BajaActivity.start(owner.getContext());
	}
	
}
