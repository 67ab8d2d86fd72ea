/*
 * Loads images for file URIs. The URI's path becomes a File, and a missing file yields null, so
 * delivery takes the error path. An existing file is decoded at the request's target width and
 * height.
 */
package com.tordania.pdfview.share.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tordania.pdfview.share.loader.decode.BitmapDecoder;
import com.tordania.pdfview.share.loader.request.BitmapRequest;

import java.io.File;

public class FileLoader extends AbstractLoader {

	@Override
	public Bitmap decodeBitmap(BitmapRequest request) {

		// 本地文件图片，URI形式是file:///,先转换成路径
		Uri uri = Uri.parse(request.uri);
		String path = uri.getPath();
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}

		request.placeholderShown = true;

		// 请求加载本地文件
		return BitmapDecoder.getInstance().decodeFile(file, request.getTargetWidth(), request.getTargetHeight());
	}
}
