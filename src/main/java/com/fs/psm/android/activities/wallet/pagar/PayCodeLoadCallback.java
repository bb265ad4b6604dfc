/*
 * Checks the received pay codes against the id given at construction and passes each match to
 * PagarView.showPayCode.
 */
package com.fs.psm.android.activities.wallet.pagar;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.WalletPayCode;

/**
 * Receives the brand's pay codes and shows the one PagarView was opened with.
 */
class PayCodeLoadCallback extends BaseResponseHandler {
	final PagarView owner;
	private final int idPaycode;

	PayCodeLoadCallback(PagarView owner, int idPaycode) {
		this.owner = owner;
		this.idPaycode = idPaycode;
	}

	@Override
	public void onData(Object json) throws ParseException, JSONException {
		onPayCodesLoaded((List) json);
	}

	public void onPayCodesLoaded(List payCodes) throws ParseException, JSONException {
		super.onData(payCodes);
		// Every match is shown, so a repeated id calls showPayCode more than once, and with no
		// match nothing is shown; each item must be a WalletPayCode.
		for (Object item : payCodes) {
			if (((WalletPayCode) item).getPayCode() == idPaycode) {
				owner.showPayCode((WalletPayCode) item);
			}
		}
	}
}
