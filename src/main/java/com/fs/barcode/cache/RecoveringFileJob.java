package com.fs.barcode.cache;

import android.util.Log;

import java.io.File;

public class RecoveringFileJob extends FileJob {

	public RecoveringFileJob(Job job, File file) {
		super(job, file);
	}

	@Override
	protected Result performRequest() {
		try {
			return super.performRequest();
		} catch (Exception ex) {
			// Eliminar fichero si existe y dar error
			// Siguiente tarea intentará recuperar el resultado y se actualizará
			// el fichero .
			Log.w(getTag(), "Error reading cache file " + file);
			Log.w(getTag(), "Removing " + file);
			file.delete();
			throw sneakyThrow(new Exception("Error reading cache file", ex));
		}

	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}

}
