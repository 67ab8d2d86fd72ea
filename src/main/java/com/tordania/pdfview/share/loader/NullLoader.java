/*
 * The fallback loader for schemes with no registered loader. It logs the uri and returns null, so
 * AbstractLoader shows the error placeholder and passes a null bitmap to the listener.
 */
package com.tordania.pdfview.share.loader;

import android.graphics.Bitmap;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.loader.request.BitmapRequest;

public class NullLoader extends AbstractLoader {

	@Override
	public Bitmap decodeBitmap(BitmapRequest request) {
		ImageLoaderLog.warn("NullLoader", "onLoadImage wrong schema, your image uri is : " + request.uri);
		return null;
	}
}
