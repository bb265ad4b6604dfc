/*
 * Serves PNG images from an in-process HTTP server and loads them with BitmapLoader, waiting on a
 * Recorder while await idles the main looper. One test checks that a 40 x 30 image arrives scaled
 * to the 20 x 10 size asked for. The other cuts off the first download halfway, then checks that a
 * second load of the same URL returns the complete image.
 */
package com.fs.net.request.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.fs.barcode.cache.AbstractJobListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An image served by a local server arrives through BitmapLoader decoded at the asked size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

	/**
	 * data stays null unless succeeded runs, so a failed load shows up as null once finished has
	 * been set.
	 */
	static class Recorder extends AbstractJobListener {
		boolean finished;
		Object data;

		@Override
		public void succeeded(Object data) {
			this.data = data;
		}

		@Override
		public void finished() {
			finished = true;
		}
	}

	@Test
	public void imageArrivesDecodedAtAskedSize() throws Exception {
		Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// A solid colour means any pixel sampled after scaling must still be red.
		source.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img.png", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Context ctx = RuntimeEnvironment.getApplication();
			BitmapLoader loader = new BitmapLoader("bitmap", ctx.getCacheDir());
			Recorder r = new Recorder();
			// 40 to 20 halves the width but 30 to 10 cuts the height to a third, so the test
			// expects exactly the asked size rather than the source's proportions.
			loader.load(ctx, "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png", new ImageSize(20, 10), r);
			await(r);
			Bitmap bitmap = (Bitmap) r.data;
			assertEquals(20, bitmap.getWidth());
			assertEquals(10, bitmap.getHeight());
			assertEquals(Color.RED, bitmap.getPixel(10, 5));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void anImageWhoseDownloadBreaksOffArrivesWholeTheNextTime() throws Exception {
		// A photo-like image, whose PNG takes several reads.
		int[] pixels = new int[100 * 100];
		// The fixed seed makes the pixels the same on every run, and random colours keep the PNG
		// from compressing small, so its body takes several reads.
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// The alpha byte is forced to 0xff so each pixel is opaque and compares equal after
			// the PNG round trip.
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		Bitmap source = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();

		// The first download breaks off halfway, as when the connection drops.
		final AtomicBoolean breakOff = new AtomicBoolean(true);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/photo.png", exchange -> {
			// getAndSet makes only the first request break off; every later request gets the full
			// body.
			if (breakOff.getAndSet(false)) {
				// A length of 0 asks for chunked output, so the client is not told the size.
				// Throwing after half the bytes ends the exchange before the body is complete.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(body, 0, body.length / 2);
				exchange.getResponseBody().flush();
				throw new IOException("connection dropped");
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Context ctx = RuntimeEnvironment.getApplication();
			BitmapLoader loader = new BitmapLoader("photos", ctx.getCacheDir());
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png";
			Recorder first = new Recorder();
			// A null size asks for no particular size.
			loader.load(ctx, url, null, first);
			await(first);
			// The cut-off download must not deliver a bitmap.
			assertNull(first.data);

			Recorder second = new Recorder();
			// The same loader and cache directory are used again, so the half-written first
			// download must not be what this load returns.
			loader.load(ctx, url, null, second);
			await(second);
			Bitmap bitmap = (Bitmap) second.data;
			// PNG stores rows from top to bottom, so the bottom-right pixel is only present in a
			// complete download.
			assertEquals(pixels[pixels.length - 1], bitmap.getPixel(99, 99));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Idles the main looper and sleeps in turn for up to 10 seconds, then fails if finished was
	 * never set.
	 */
	static void await(Recorder r) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!r.finished && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(r.finished);
	}
}
