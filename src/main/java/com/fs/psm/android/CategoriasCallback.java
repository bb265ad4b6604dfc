/*
 * Response handler that runs the base handling for a category list and then stores that list on
 * the application, so later loadCategorias calls hand it to listeners without a new request.
 */
package com.fs.psm.android;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;

class CategoriasCallback extends BaseResponseHandler<List>
{
    final PsmApplication application;

    CategoriasCallback(PsmApplication application)
    {
        this.application = application;
    }
    
    @Override
    public void onData(List categorias) throws ParseException, JSONException
    {
        super.onData(categorias);

        application.categorias = categorias;
    }
}
