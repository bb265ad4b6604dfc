/*
 * Runs resource jobs and keeps a per-name cache directory under the parent directory. execute
 * gathers listeners, startJob merges requests sharing a key into one running Job, createJob queues
 * the cache-file reader, network fetch and HTTP tasks in that order, and the Job calls
 * onJobFinished to drop its key and notify listeners. A null parent directory turns off every file
 * step.
 */
package com.fs.barcode.cache;

import android.util.Log;

import com.fs.barcode.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CacheManager {

	protected final String name;
	protected final File cacheDir;

	/**
	 * Maps a resource key to the job still running for it; entries are added in startJob and
	 * removed in onJobFinished.
	 */
	Map jobsByKey = new HashMap();

	public CacheManager(String name, File parentDir) {
		this.name = name;
		if (parentDir != null) {
			cacheDir = new File(parentDir, name);
			cacheDir.mkdirs();

			// mkdirs returns false both on failure and when the directory already exists, so
			// existence is checked instead.
			if (!cacheDir.exists()) {
				Log.wtf(getTag(), "Cannot create cache dir " + cacheDir);
			}
		} else {
			cacheDir = null;
		}
	}

	/**
	 * Copies the stream into fileName and returns a stream on that file, closing the original.
	 * Without a cache dir, or when the cache file cannot be opened, the original stream is returned.
	 * Once the copy has begun the original stream is partly read, so a failure then deletes the file
	 * and throws.
	 */
	public InputStream cacheStream(InputStream is, String fileName) throws IOException {
		File target = null;
		FileOutputStream fos = null;
		try {
			if (cacheDir != null) {
				target = new File(cacheDir, fileName);
				fos = new FileOutputStream(target);

				int l = -1;
				byte[] buff = new byte[4096];
				// read returns -1 at end of stream and, with a 4096-byte buffer, never 0, so the
				// loop copies until the end.
				while ((l = is.read(buff)) > 0) {
					fos.write(buff, 0, l);
				}
				fos.close();
				is.close();

				return new FileInputStream(target);
			}
		} catch (Exception ex) {
			Log.e(getTag(), "Couldn't create cache file", ex);
			// fos is null only if opening the cache file failed; nothing has been read then, so
			// the original stream is returned below.
			if (fos != null) {
				fos.close();
				target.delete();
				throw new IOException("Couldn't create cache file", ex);
			}
		}

		return is;
	}

	public String getTag() {
		return getClass().getSimpleName() + "-" + name;
	}

	/**
	 * expires is an age in milliseconds: with 3600000, a file last modified two hours ago has
	 * lastModified plus expires one hour in the past and is deleted.
	 */
	public void deleteExpired(long expires) {
		if (cacheDir != null) {

			Log.i(getTag(), "Checking files");

			File[] files = cacheDir.listFiles();
			// Null when the directory could not be created.
			if (files == null) {
				return;
			}
			for (File f : files) {
				Date modified = new Date(f.lastModified() + expires);
				if (modified.getTime() < System.currentTimeMillis()) {
					Log.i(getTag(), "Deleting: " + f.getName());
					f.delete();
				} else {
					Log.i(getTag(), "Cached: " + f.getName());
				}
			}

		}

	}

	/**
	 * Each listener first gets the single outcome callback matching the job's state, then a second
	 * pass sends onFinish to all; an exception from one listener is logged and the rest still run.
	 */
	synchronized void onJobFinished(Job job) {
		Log.v(getTag(), "onJobFinished(" + job + ")");
		if (job.getKey() != null) {
			// Once removed, a later startJob for the same key creates a new job instead of joining
			// this one.
			jobsByKey.remove(job.getKey());
		}
		for (Iterator itr = job.listeners.iterator(); itr.hasNext();) {
			JobListener l = (JobListener) itr.next();
			try {
				switch (job.state) {
				case ERROR:
					l.onError(job, job.error);
					break;
				case CANCELLED:
					l.onCancelled(job);
					break;
				case FINISHED:
					l.onSuccess(job, job.result.data);
					break;
				default:
					throw new Exception("default: " + job.state);
				}
			} catch (Exception ex) {
				Log.e(getTag(), "onJobFinished", ex);
			}

		}
		for (Iterator itr = job.listeners.iterator(); itr.hasNext();) {
			JobListener l = (JobListener) itr.next();
			try {
				l.onFinish(job);
			} catch (Exception ex) {
				Log.e(getTag(), "onJobFinished", ex);
			}

		}

	}

	public void execute(Resource r) {
		// The cast selects the single-listener startJob; a bare null would also fit the varargs
		// overload and the call would not compile.
		startJob(r, (JobListener) null);
	}

	public void execute(Resource r, JobListener listener) {
		startJob(r, listener);
	}

	public void execute(Resource r, JobListener listener, JobListener listener1) {
		startJob(r, listener, listener1);
	}

	public void execute(Resource r, JobListener listener, JobListener listener1,
			JobListener listener2) {
		startJob(r, listener, listener1, listener2);
	}

	public void execute(Resource r, JobListener listener, JobListener listener1,
			JobListener listener2, JobListener listener3) {
		startJob(r, listener, listener1, listener2, listener3);
	}

	public void execute(Resource r, JobListener listener, JobListener listener1,
			JobListener... listeners) {
		List l = new ArrayList();
		l.add(listener);
		l.add(listener1);
		l.addAll(Arrays.asList(listeners));
		execute(r, l);
	}

	public void execute(Resource r, JobListener listener,
			JobListener... listeners) {
		List l = new ArrayList();
		l.add(listener);

		l.addAll(Arrays.asList(listeners));
		execute(r, l);
	}

	/**
	 * Every multi-listener path ends here: the list is wrapped in one CompositeJobListener so
	 * startJob sees a single listener.
	 */
	protected void execute(Resource r, List l) {
		startJob(r, new CompositeJobListener(l));
	}

	public void execute(Resource r, JobListener... listeners) {
		List l = new ArrayList();

		l.addAll(Arrays.asList(listeners));
		execute(r, l);
	}

	protected Job createJob(Resource r) {
		Job job = new Job(this, r);

		if (cacheDir != null && r.isCacheable()) {
			String cacheFileName = r.getCacheName();
			if (!StringUtils.isEmpty(cacheFileName)) {
				File cacheFile = new File(cacheDir, cacheFileName);

				if (cacheFile.exists() && !cacheFile.isDirectory()) {
					Date changed = r.getExpiry();
					Date modified = new Date(cacheFile.lastModified());
					// The default getExpiry is the epoch, so any file modified after it is reused;
					// a resource returning a later date forces a refetch of files written before
					// that date.
					if (changed == null || changed.before(modified)) {
						// Crear job y añadir alque se encarga de leer el
						// fichero
						// recuperadora.
						RecoveringFileJob recover = new RecoveringFileJob(job,
								cacheFile);
						// Tasks run in queue order and a failed one hands over to the next, so a
						// valid cache file is tried before the network.
						job.pendingTasks.add(recover);
					} else {
						Log.i(getTag(), "Invalid cache file: "
								+ cacheFile.getName());
						Log.i(getTag(), "DateChanged:        "
								+ changed.toString());
						Log.i(getTag(), "DateLastModified:   "
								+ modified.toString());
					}
				}
			}
		}

		if (r instanceof UrlProvider) {
			// Siguiente tarea intentará recuperar el resultado y se actualizará
			// el fichero .
			NetworkFetchJob fetch = new NetworkFetchJob(job);
			job.pendingTasks.add(fetch);

		}

		if (r instanceof HttpRequest) {
			HttpTask httpRequest = new HttpTask(job);

			job.pendingTasks.add(httpRequest);
		}
		return job;
	}

	/**
	 * A key matching a running job only adds the listener there, with no onStart; otherwise a new
	 * job is registered under its key, its listener gets onStart and its first task starts.
	 */
	protected synchronized void startJob(Resource r, JobListener listener) {
		if (r.getKey() != null) {
			Job runningRequest = (Job) jobsByKey.get(r.getKey());
			if (runningRequest != null) {
				if (listener != null) {
					runningRequest.listeners.add(listener);
				}
				return;
			}
		}

		Job job = createJob(r);
		if (listener != null) {
			job.listeners.add(listener);
		}
		if (r.getKey() != null) {
			jobsByKey.put(r.getKey(), job);
		}
		Log.v(getTag(), "onJobStarted(" + job + ")");
		if (listener != null) {
			try {
				listener.onStart(job);
			} catch (Exception ex) {
				Log.e(getTag(), "onJobStarted", ex);
			}
		}
		job.runNextTask();

	}

	protected void startJob(Resource r, JobListener... listeners) {
		execute(r, Arrays.asList(listeners));
	}

}
