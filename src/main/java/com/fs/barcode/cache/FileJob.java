/*
 * A task that parses the job's resource from a local file, non-verbosely, closing the stream
 * whether parsing succeeds or throws; any error propagates from performRequest.
 */
package com.fs.barcode.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class FileJob extends AsyncRequest {

	File file;

	public FileJob(Job job, File file) {
		super(job);
		this.file = file;
	}

	@Override
	protected Result performRequest() throws IOException, ParseException,
			JSONException {

		Resource r = job.getResource();
		FileInputStream is = new FileInputStream(file);
		try {
			return r.parse(is, false);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

}
