/*
 * Wraps an optional ResultCallback around the delegating initialization callback. Both error and
 * completion run the base behavior first and then reach the listener, and success reports the
 * shared PsmApplication instance instead of the empty Void result.
 */
package com.fs.psm.android;

import com.fs.barcode.DelegatingCallback;
import com.fs.barcode.ResultCallback;

class InitCallback extends DelegatingCallback<Void>
{
    private final ResultCallback listener;
    
    InitCallback(ResultCallback listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void onError(Exception exception)
    {
        super.onError(exception);
        
        if(listener != null)
            listener.onError(exception);
    }
    
    @Override
    public void onResult(Void result)
    {
        super.onResult(result);
        
        if(listener != null)
            listener.onResult(PsmApplication.instance);
    }
}
