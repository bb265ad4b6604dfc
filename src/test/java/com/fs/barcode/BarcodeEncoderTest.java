/*
 * Checks that BarcodeEncoder.encode draws one pixel per module with no margin around the code. The
 * Code 128 bitmap must be a single row whose width equals ZXing's own module count for the same
 * digits. The QR code bitmap must be exactly the size of its symbol in modules.
 */
package com.fs.barcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Barcodes come out at one pixel per module, cropped to the black area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeEncoderTest {

	@Test
	public void code128AndQrCodeGiveBitmaps() {
		Bitmap bars = BarcodeEncoder.encode("1234 5678 9012", BarcodeFormat.CODE_128);
		// One row, as wide as the code's modules from the first bar to the last.
		assertEquals(new Code128Writer().encode("123456789012").length, bars.getWidth());
		assertEquals(1, bars.getHeight());
		// Black pixels at both ends show that the bitmap starts and stops at a bar rather than at
		// white quiet space.
		assertEquals(Color.BLACK, bars.getPixel(0, 0));
		assertEquals(Color.BLACK, bars.getPixel(bars.getWidth() - 1, 0));

		// A short text at level L fits a version 1 symbol: 21 x 21 modules, no quiet zone.
		Bitmap qr = BarcodeEncoder.encode("HELLO", BarcodeFormat.QR_CODE);
		assertEquals(21, qr.getWidth());
		assertEquals(21, qr.getHeight());
		assertEquals(Color.BLACK, qr.getPixel(0, 0));
		// Column 7 lies just past the 7-module finder pattern in the top-left corner, where the
		// separator is light.
		assertEquals(Color.WHITE, qr.getPixel(7, 0));
	}
}
