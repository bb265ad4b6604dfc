/*
 * URL resource whose response is read line by line into one string and wrapped in a
 * StringResponse.
 */
package com.fs.net.request.text;

import android.content.Context;

import com.fs.barcode.cache.Result;
import com.fs.barcode.cache.UrlResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringRequest extends UrlResource {
    public StringRequest(Context ctx, String url) {
        super(ctx, url);
    }

    @Override
    public Result parse(InputStream stream, boolean verbose)
            throws IOException {
        return parseLines(stream, verbose);
    }

    public StringResponse parseLines(InputStream stream, boolean verbose) throws IOException {

        StringBuilder contents = new StringBuilder();

        // Uses the platform default charset, which on Android is UTF-8.
        InputStreamReader reader = new InputStreamReader(stream);

        BufferedReader buffer = new BufferedReader(reader);

        String line;

        // readLine drops each line ending, so every line, the last one included, gets exactly one
        // \n: "a\r\nb" becomes "a\nb\n", and an empty body stays empty.
        while ((line = buffer.readLine()) != null) {
            contents.append(line + "\n");
        }

        // Closing the buffered reader also closes the inner reader and the stream.
        buffer.close();
        reader.close();

        return new StringResponse(this, contents.toString());
    }

}
