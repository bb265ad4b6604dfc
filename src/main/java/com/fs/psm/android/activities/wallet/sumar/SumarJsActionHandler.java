/*
 * Receives string actions from SumarCardView's code view; "releerTarjeta" reruns onInit, which
 * sends the card request again.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.util.Log;

import com.fs.psm.android.ui.StringArrayCallback;

class SumarJsActionHandler implements StringArrayCallback {
	final SumarCardView owner;

	SumarJsActionHandler(SumarCardView owner) {
		this.owner = owner;
	}

	@Override
	public void onStringsReceived(String[] args) {

		// Any exception, such as one from an empty args array, is logged and not thrown.
		try {
			String action = args[0];

			if (action.equals("releerTarjeta")) {
				owner.onInit();
			}
		} catch (Exception ex) {
			Log.e(owner.getLogTag(), "jsExecuteAction", ex);
		}

	}
}
