/*
 * Reads one image row from the platform image store by its id and exposes the columns as fields.
 * The constructor queries with PROJECTION and throws if the cursor is null or empty, so each
 * instance stands for a row that was found. getEdit lazily builds a PictureData from the file path
 * and the stored orientation. isAvailable reports whether the row names a non-empty file that
 * exists on disk.
 */
package com.tordania.pdfview.picture.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.tordania.pdfview.picture.data.base.ContextBase;
import com.tordania.pdfview.picture.storage.StoragePaths;
import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

public class PictureItem extends ContextBase {
	public long imageId;
	public int orientation;
	public String dateTaken;
	public String title;
	public String mimeType;
	public int width;
	public int height;
	public long bucketId;
	/**
	 * Created on the first getEdit call unless assigned directly.
	 */
	public PictureData edit;

	private int size;
	private String filePath;


	/**
	 * Column order matters because readCursor and ImageAlbum read values by position; for example,
	 * index 0 is the id and index 8 is the file path.
	 */
	static String[] PROJECTION = new String[]{
			MediaStore.Images.ImageColumns._ID,
			MediaStore.Images.ImageColumns.TITLE,
			MediaStore.Images.ImageColumns.MIME_TYPE,
			MediaStore.Images.ImageColumns.DATE_TAKEN,
			MediaStore.Images.ImageColumns.ORIENTATION,
			MediaStore.Images.ImageColumns.BUCKET_ID,
			MediaStore.Images.ImageColumns.WIDTH,
			MediaStore.Images.ImageColumns.HEIGHT,
			MediaStore.Images.ImageColumns.DATA,
			MediaStore.Images.ImageColumns.SIZE
	};

	public PictureItem(Context context, int id) {
		super(context);
		ContentResolver resolver = context.getContentResolver();
		// Runs a blocking query on the calling thread for each item.
		Cursor cursor = resolver.query(StoragePaths.externalImageUri, PROJECTION,
				"_id=?",
				new String[]{String.valueOf(id)}, null);
		if (cursor == null)
			throw new RuntimeException("cursor == null in LocalImage with _id = " + id);
		try {
			if (cursor.moveToFirst()) {
				// Only the first row is read; a match on _id gives at most one row.
				readCursor(cursor);
			} else {
				throw new RuntimeException("cursor is empty in LocalImage with _id = " + id);
			}
		} finally {
			cursor.close();
		}
	}

	private void readCursor(Cursor cursor) {
		imageId = cursor.getInt(0);
		orientation = cursor.getInt(4);
		dateTaken = cursor.getString(3);
		title = cursor.getString(1);
		mimeType = cursor.getString(2);
		width = cursor.getInt(6);
		height = cursor.getInt(7);
		bucketId = cursor.getInt(5);
		filePath = cursor.getString(8);
		size = cursor.getInt(9);
		Logger.logError("@@@","avaiable : " + isAvailable() + " ; filePath : " + filePath);
	}

	public PictureData getEdit() {
		// Built once, with the orientation as the base rotation, so later edits all go into the
		// same instance.
		if (edit == null) {
			PictureData data = new PictureData();
			data.setOriginalPath(filePath);
			data.setBaseRotation(orientation);
			edit = data;
		}
		return edit;
	}

	public String getFilePath() {
		return filePath;
	}

	public boolean isAvailable() {
		// True only when the stored size is above zero and FileCopier reports that the path
		// exists.
		return (size > 0 && FileCopier.pathExists(filePath));
	}
}
