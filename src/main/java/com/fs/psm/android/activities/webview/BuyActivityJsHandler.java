/*
 * Turns script-bridge actions into an activity result and closes the buy screen: "abrirCupon"
 * returns the parsed position under the same key, and "listadoVentajas" returns a true flag.
 */
package com.fs.psm.android.activities.webview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fs.psm.android.ui.StringArrayCallback;

class BuyActivityJsHandler implements StringArrayCallback {

	final BuyWebViewActivity activity;

	BuyActivityJsHandler(BuyWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStringsReceived(String[] stringList) {
		try {
			// Element 0 names the action. A missing element 1 or a non-numeric position throws,
			// which is only logged, so the screen stays open.
			if (stringList[0].equals("abrirCupon")) {
				int pos = Integer.parseInt(stringList[1]);
				Intent result = new Intent();
				result.putExtra("abrirCupon", pos);
				activity.setResult(Activity.RESULT_OK, result);
				activity.finish();
			}
			
			if (stringList[0].equals("listadoVentajas")) {
				Intent result = new Intent();
				result.putExtra("listadoVentajas", true);
				activity.setResult(Activity.RESULT_OK, result);
				activity.finish();
			}
		} catch (Exception e) {
			Log.e(activity.getTag(), "jsExecuteAction", e);
		}
	}
}
