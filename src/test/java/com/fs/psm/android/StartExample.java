/*
 * Draws the app's main screen to target/start.png and prints the texts it shows. startApp from
 * AppTestCase brings up the main activity. The test then waits until the window has been laid out,
 * idles one more second and renders the root view into a bitmap. Last, it lists each non-empty
 * shown text view that still takes an area on screen. The NATIVE graphics mode makes Robolectric
 * draw real pixels into that bitmap.
 */
package com.fs.psm.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fs.psm.android.activities.main.MainDrawerActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part. It starts the stand-in server, launches the app from its
 * launcher activity, waits for the main screen, writes a PNG of it to target/start.png and prints
 * the texts on screen. Run with: mvn -q test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestCase {

	@Test
	public void start() throws IOException {
		MainDrawerActivity main = startApp();
		View root = ScreenViews.root(main).getRootView();
		// Width is zero until the first layout pass, and createBitmap rejects a zero size, so the
		// test waits for it.
		runUntil(() -> root.getWidth() > 0);
		// Lets the main looper lay out what the server's answers added.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// Quality 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen of " + main.getClass().getSimpleName() + ", written to target/start.png:");
		for (TextView text : ScreenViews.shownViews(root, TextView.class)) {
			// getGlobalVisibleRect is false for a text clipped wholly out of view, such as one
			// scrolled off, so only texts that take pixels are printed.
			if (text.getText().length() > 0 && text.getGlobalVisibleRect(new Rect())) {
				System.out.println("  " + text.getText());
			}
		}
	}
}
