/*
 * Result holding a response body as one string together with its request.
 */
package com.fs.net.request.text;

import com.fs.barcode.cache.Resource;
import com.fs.barcode.cache.Result;

public class StringResponse extends Result {

    public StringResponse(Resource resource, String body) {
        super(resource, body);
    }

}
