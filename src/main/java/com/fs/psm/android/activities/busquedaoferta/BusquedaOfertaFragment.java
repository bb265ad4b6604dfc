/*
 * Fragment whose content is a new BusquedaOfertaView; createView delegates to createContentView so
 * a subclass can override that one method to supply a different view.
 */
package com.fs.psm.android.activities.busquedaoferta;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class BusquedaOfertaFragment extends BaseMenuFragment {


	@Override
	protected void onInit() {
		super.onInit();
                
        }

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createContentView(context, savedInstanceState);
	}

	protected BusquedaOfertaView createContentView(Context context, Bundle savedInstanceState) {
		return new BusquedaOfertaView(context);
	}
}
