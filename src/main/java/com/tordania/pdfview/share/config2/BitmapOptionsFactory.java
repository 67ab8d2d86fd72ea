package com.tordania.pdfview.share.config2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds decode options: reads only the image bounds first, then picks a power-of-two sample size
 * that fits the given maximums.
 */
public class BitmapOptionsFactory {

	private int maxWidth;
	private int maxHeight;
	private Bitmap.Config preferredConfig;

	public BitmapOptionsFactory(final int maxWidth, final int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		// RGB_565 stores two bytes per pixel and has no alpha channel.
		preferredConfig = Bitmap.Config.RGB_565;
	}

	public BitmapFactory.Options createOptions(InputStream is) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = preferredConfig;
		if (is != null) {
			try {
				options.inJustDecodeBounds = true;

				// Find the correct scale value. It should be the power of 2.
				final FileInputStream fis = (FileInputStream) is;
				final FileDescriptor fd = fis.getFD();
				BitmapFactory.decodeFileDescriptor(fd, null, options);

				options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);

			} catch (IOException e) {
				ImageLoaderLog.error("BitmapConfig", "getBitmapOptions error : IOException", e);
			}
		}
		// Reset after the bounds pass so the returned options decode pixels. On null input or an
		// IOException, inSampleSize is left unset.
		options.inJustDecodeBounds = false;
		return options;
	}

	public static int calculateInSampleSize(final BitmapFactory.Options options, final int maxWidth,
	                                        final int maxHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: 4000x3000 with max 1000x1000 gives halves 2000x1500. The loop doubles once to 2
		// and then stops because 2000/2 is not above 1000, so the decode is 2000x1500.
		if (height > maxHeight || width > maxWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and keeps both height and width larger than the
			// requested height and width.
			while ((halfHeight / inSampleSize) > maxHeight && (halfWidth / inSampleSize) > maxWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
