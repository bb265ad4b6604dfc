/*
 * Handles the default user-data load started by LineTransferView. When a UserProfile arrives, it
 * builds a MainLineFormView for that profile and adds it to the view, filling both dimensions. The
 * form exists only after data loads, and it reaches the view's widget fields through this
 * callback's view field.
 */
package com.fs.psm.android.activities.saldo;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

import java.text.ParseException;

import org.json.JSONException;

class LineTransferLoadCallback extends BaseResponseHandler
{
    final LineTransferView view;
    private final Context context;

    LineTransferLoadCallback(LineTransferView view, Context context)
    {
        this.view = view;
        this.context = context;
    }

    public void onLoaded(UserProfile userData) throws ParseException, JSONException
    {
        super.onData(userData);
        // The view's context is cast to Activity to obtain the application instance; the stored
        // context is passed to the form separately.
        Activity activity = (Activity)view.getContext();
        PsmApplication application = PsmApplication.getInstance(activity);
        MainLineFormView formView = new MainLineFormView(this, context, userData, application);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        view.addView(formView, params);
    }

    @Override
    public void onData(Object obj) throws ParseException, JSONException
    {
        onLoaded((UserProfile)obj);
    }
}
