/*
 * Renders CODE_128 or QR_CODE text as a black-and-white Android bitmap through ZXing. encode
 * strips spaces, gets a minimal matrix from the matching writer, crops it to the area that holds
 * dark modules and copies each cell to one pixel. Any failure is rethrown undeclared through
 * sneakyThrow.
 */
package com.fs.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class BarcodeEncoder {
	/**
	 * Encode barcode into bitmap
	 */
	public static Bitmap encode(String content, BarcodeFormat barcodeFormat) {
		try {
			// Remove spaces
			content = content.replaceAll(" ", "");

			// Choose encoder
			BitMatrix bitMatrix = null;
			switch (barcodeFormat) {
			case CODE_128:
				// Sizes of 0 ask for the writer's smallest output; the bitmap size comes from the
				// cropping below, not from these arguments.
				bitMatrix = new MultiFormatWriter().encode(content,
						barcodeFormat, 0, 0);
				break;
			case QR_CODE:
				QRCodeWriter qrCode = new QRCodeWriter();
				// Level L, the lowest QR error correction, keeps the symbol smallest for a given
				// text.
				Hashtable<EncodeHintType, ErrorCorrectionLevel> hints = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
				hints.put(
						EncodeHintType.ERROR_CORRECTION,
						ErrorCorrectionLevel.L);
				bitMatrix = qrCode.encode(content, barcodeFormat, 0, 0, hints);
				break;
			default:
				throw new Exception("default: " + barcodeFormat);
			}

			if (bitMatrix != null) {
				// The entries are read as left, top, width and height; the result is null when no
				// cell is set, and encode then returns null.
				int[] resolution = bitMatrix.getEnclosingRectangle();
				if (resolution != null) {
					// Each side is one past the rectangle's value, so a rectangle {4, 4, 20, 20}
					// gives a 21x21 bitmap sampling matrix cells 4 through 24.
					Bitmap bitmap = Bitmap.createBitmap(
							resolution[2] + 1, resolution[3] + 1,
							Bitmap.Config.ARGB_8888);
					int[] pixels = new int[(resolution[2] + 1)
							* (resolution[3] + 1)];
					int ix = 0;
					for (int y = 0; y < (resolution[3] + 1); y++) {
						for (int x = 0; x < (resolution[2] + 1); x++) {
							boolean isBlack = bitMatrix.get(resolution[0]
									+ x, resolution[1] + y);
							pixels[ix++] = isBlack ? Color.BLACK
									: Color.WHITE;
						}
					}
					bitmap.setPixels(pixels, 0, resolution[2] + 1, 0, 0,
							resolution[2] + 1, resolution[3] + 1);
					return bitmap;
				} else {
					return null;
				}
			} else {
				return null;
			}

		} catch (Throwable e) {
			// sneakyThrow never returns; the throw keyword only gives the compiler a path that
			// ends the method after the catch.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Scales a BitMatrix so that it is "times" times as large
	 */
	private static BitMatrix scaleMatrix(BitMatrix matrix, int times) {
		int orgWidth = matrix.getWidth();
		int orgHeight = matrix.getWidth();

		int newWidth = orgWidth * times;
		int newHeight = orgHeight * times;

		BitMatrix out = new BitMatrix(newWidth, newHeight);
		out.clear();
		for (int i = 0; i < orgHeight; i++) {
			for (int j = 0; j < orgWidth; j++) {
				if (matrix.get(j, i)) {
					out.setRegion(j * times, i * times, times, times);
				}

			}
		}

		return out;
	}

	// Rethrows the given throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast is erased at run time, so a checked throwable passes through unwrapped.
		throw (T) thrown;
	}

}
