/*
 * Reports the result of the main-line change request sent by MainLineSubmitListener. On success it
 * finishes the form's activity with a message naming the new main line. On a server error it shows
 * an error dialog titled "Ventajas Telcora".
 */
package com.fs.psm.android.activities.saldo;

import android.app.Activity;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class MainLineSetCallback extends BaseResponseHandler
{
    final MainLineSubmitListener parent;
    /**
     * The number the user submitted, kept so the success message can quote it.
     */
    private final String newMainLine;

    MainLineSetCallback(MainLineSubmitListener parent, String newMainLine)
    {
        this.parent = parent;
        this.newMainLine = newMainLine;
    }

    @Override
    public void onServerError(ServerException exception)
    {
        super.onServerError(exception);
        MessageUtils.showError(parent.form.getContext(), "Ventajas Telcora",
            "Error al establecer móvil principal", exception);
    }

    @Override
    public void onData(Object obj) throws ParseException, JSONException
    {
        // A successful response has no payload; the object is cast to Void, which only null can
        // pass.
        onSuccess((Void) obj);
    }

    public void onSuccess(Void data) throws ParseException, JSONException
    {
        super.onData(data);
        // The form's context is cast to Activity because finishWithMessage takes an Activity.
        finishWithMessage((Activity) parent.form.getContext(), "Ventajas Telcora",
            "Ahora tu móvil principal es el " + newMainLine + HtmlBuilder.lineBreak() +
            "Todos los puntos generados por nuestra marca, Telcora, se sumarán por defecto a los de esta línea.");
    }
}
