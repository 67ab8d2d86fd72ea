/*
 * Queries the platform image store for one bucket's pictures, newest first by date taken, one page
 * at a time. The constructor builds the query once; a bucket id of -1 leaves the selection empty,
 * so every external image matches. getCount runs a count(*) query and caches the result.
 * loadImages uses that count to cap its limit clause, builds a PictureItem per returned id and
 * keeps only items whose file is present.
 */
package com.tordania.pdfview.picture.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tordania.pdfview.picture.data.base.PlainBase;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageAlbum extends PlainBase {
	public static final String TAG = "c";

	private ContentResolver resolver;
	private Context context;
	private Uri uri;
	private String selection;
	private String[] selectionArgs;
	private String sortOrder;
	private String[] projection;
	/**
	 * -1 means the row count has not been fetched yet.
	 */
	private int cachedCount = -1;
	private int bucketId = -1;
	private String albumName;
	private List<PictureItem> images = new ArrayList<>();

	public ImageAlbum(Context context, int bucketId, String albumName) {
		this.context = context;
		this.resolver = context.getContentResolver();
		this.bucketId = bucketId;
		this.albumName = albumName;
		this.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// With -1 there is no bucket filter; any other id is bound to the single placeholder in
		// selection.
		this.selectionArgs = (this.bucketId == -1 ? null : new String[]{String.valueOf(this.bucketId)});
		this.selection = (this.bucketId == -1 ? null : "bucket_id = ? ");
		this.sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
		this.projection = PictureItem.PROJECTION;
	}

	public List<PictureItem> loadImages(int begin, int count) {
		Uri uri = this.uri;
		if (count > 0) {
			// Caps the page at the album size. With begin 60, count 64 and 100 images, n is 100
			// and the limit becomes "60 , 40".
			int n = Math.min(begin + count, getCount());
			uri = this.uri.buildUpon().appendQueryParameter("limit", "" + begin + " , " + (n - begin)).build();
		}
		final Cursor c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
		if (c == null) {
			Logger.logError(TAG, "getImageItems fail!!!");
			// A null cursor gives null rather than an empty list, so callers get one or the other.
			return null;
		}
		List<PictureItem> list = new ArrayList<>();

		try {
			while (c.moveToNext()) {
				// Only the id column is read here; PictureItem runs its own query to fill the
				// other columns.
				final int id = c.getInt(0);
				final PictureItem item = new PictureItem(context, id);
				Logger.logError(TAG,"image : " + item.getFilePath());
				// Rows whose file is missing or has zero size are skipped, so a page can hold
				// fewer items than rows asked for.
				if (item.isAvailable()) {
					list.add(item);
				}
			}
		} finally {
			c.close();
		}
		// Every page loaded is also appended to images.
		images.addAll(list);
		return list;
	}

	public int getCount() {
		// A failed or empty count query leaves the value at -1, so the next call queries again.
		if (cachedCount == -1) {
			final String countCol = "count(*)";
			String[] cols = {countCol};
			Cursor cursor = resolver.query(uri, cols, selection, selectionArgs, null);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						cachedCount = cursor.getInt(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		return cachedCount;
	}

	public String getAlbumName() {
		return albumName;
	}

	public int getBucketId() {
		return bucketId;
	}
}
