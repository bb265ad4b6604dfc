/*
 * Sends two POST requests through JsonCache to an in-process HTTP server on a free loopback port.
 * One path answers JSON that ValueResponse.parse turns into a number, and the other answers 404. A
 * Recorder captures what each job reports to its listener. await keeps idling the main looper
 * until onFinish has run, because the listener is called on that looper.
 */
package com.fs.barcode.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.fs.barcode.cache.json.JsonCache;
import com.fs.barcode.core.cache.http.CachedRequest;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A JSON request goes through JsonCache and HttpTask to a local server and back on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonCacheTest {

	HttpServer server;
	String base;

	/**
	 * value stays -1 until parse runs, so reading 42 later shows that the response was parsed.
	 */
	static class ValueResponse extends CachedResponse {
		int value = -1;

		ValueResponse(Resource resource, JSONObject json) {
			super(resource, json);
		}

		@Override
		public void parse() throws JSONException {
			// getData is cast to a JSONObject, and getInt throws JSONException if the value field
			// is missing or is not a number.
			value = ((JSONObject) getData()).getInt("value");
		}
	}

	/**
	 * A POST request that always sends the same small JSON body and wraps whatever JSON comes back
	 * in a ValueResponse.
	 */
	static class ValueRequest extends CachedRequest {
		final String url;

		ValueRequest(Context context, String url) {
			super(context, HttpMethod.POST);
			this.url = url;
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public byte[] getRawData() {
			return "{\"q\":1}".getBytes(StandardCharsets.UTF_8);
		}

		@Override
		protected CachedResponse parseResponse(JSONObject json) {
			return new ValueResponse(this, json);
		}
	}

	/** Records what the listener got; parsed is read from the result when onSuccess runs. */
	static class Recorder implements JobListener {
		boolean finished;
		int parsed = -1;
		Object data;
		Exception error;

		public void onCancelled(Job job) {
		}

		public void onError(Job job, Exception cause) {
			error = cause;
		}

		public void onFinish(Job job) {
			finished = true;
		}

		public void onStart(Job job) {
		}

		public void onSuccess(Job job, Object data) {
			this.data = data;
			// Reading the value inside onSuccess shows that the result was already parsed by the
			// time success was reported.
			parsed = ((ValueResponse) job.getResult()).value;
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and base is built afterwards from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/value", exchange -> {
			// The reply echoes the HTTP method, so the test can check that the request really went
			// out as POST.
			byte[] body = ("{\"value\":42,\"method\":\"" + exchange.getRequestMethod() + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/missing", exchange -> {
			// A response length of -1 sends the status with no body.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void await(Recorder r) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!r.finished && System.currentTimeMillis() < end) {
			// Each pass runs the tasks posted to the main looper, then sleeps so the request's
			// background work can go on. After 10 seconds the loop gives up and the assertion
			// below fails.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("listener finished", r.finished);
	}

	@Test
	public void jsonReachesListenerParsed_andErrorCarriesCode() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		JsonCache cache = new JsonCache("json");

		Recorder ok = new Recorder();
		cache.execute(new ValueRequest(ctx, base + "/value"), ok);
		await(ok);
		assertEquals(42, ok.parsed);
		// data is the whole JSON object the server sent, including the echoed method.
		assertEquals("POST", ((JSONObject) ok.data).getString("method"));

		Recorder failed = new Recorder();
		cache.execute(new ValueRequest(ctx, base + "/missing"), failed);
		await(failed);
		// The error must be a CacheException carrying the HTTP status, otherwise this cast throws.
		assertEquals(404, ((CacheException) failed.error).getCode());
	}
}
