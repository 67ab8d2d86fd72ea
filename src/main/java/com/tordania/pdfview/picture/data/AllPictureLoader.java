/*
 * Loads gallery pictures for one album on a background thread, one page at a time, and keeps every
 * page fetched so far in a single growing list. The first run fills the bucket list. After that,
 * each run either picks or reuses a cached ImageAlbum for the selected bucket (mode 0) or keeps
 * the current album (mode 1), then fetches the next 64 images from the stored offset. setAlbumId
 * resets the list and offset, and loadMore asks for the next page. The album id, offset and list
 * are read and written under the loader's own lock.
 */
package com.tordania.pdfview.picture.data;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.tordania.pdfview.picture.convert.GalleryBuckets;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllPictureLoader extends AsyncTaskLoader<List<PictureItem>> {

	private ArrayList<GalleryBuckets.Bucket> items = new ArrayList<>();
	/**
	 * Albums are kept by bucket id, so switching back to an album reuses its cached count instead
	 * of querying it again.
	 */
	private HashMap<Integer, ImageAlbum> albumCache = new HashMap<>();
	private ImageAlbum currentAlbum;
	private List<PictureItem> pictures = new ArrayList<>();
	/**
	 * Starts on the camera bucket, so the first load has an album even if setAlbumId is never
	 * called.
	 */
	private int albumId = GalleryBuckets.cameraBucketId;
	private int offset = 0;
	private int loadMode = 0;

	public AllPictureLoader(Context context) {
		super(context);
	}

	public void loadMore() {
		// currentAlbum is only set by a background load, so call this only after the first load
		// has finished; nothing happens once every row has been fetched.
		if (offset < currentAlbum.getCount()) {
			loadMode = 1;
			forceLoad();
		}
	}

	public ImageAlbum getCurrentAlbum() {
		return currentAlbum;
	}

	public ArrayList<GalleryBuckets.Bucket> getItems() {
		return items;
	}

	public GalleryBuckets.Bucket findItem(int albumId) {
		for (GalleryBuckets.Bucket item : items) {
			if (item.bucketId == albumId)
				return item;
		}
		return null;
	}

	public void setAlbumId(int albumId) {
		// Selecting the album already shown is ignored, which keeps its fetched pages.
		if (this.albumId != albumId) {
			synchronized (this) {
				loadMode = 0;
				this.albumId = albumId;
				pictures.clear();
				offset = 0;
			}
			forceLoad();
		}
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Each start forces a new load, even when results already exist.
		forceLoad();
	}

	@Override
	public List<PictureItem> loadInBackground() {
		Logger.logError("@@@","loadInBackground");
		// Buckets are queried once; later runs skip the query as long as the list has entries.
		if (items == null || items.isEmpty()) {
			final ArrayList<GalleryBuckets.Bucket> ret = GalleryBuckets.loadBuckets(getContext());
			if (ret != null) {
				items.addAll(ret);
			}
		}
		final int requestedId;
		int offset;
		synchronized (this) {
			requestedId = albumId;
			offset = this.offset;
		}
		// In mode 1 the album chosen by the last mode-0 run stays current.
		if (loadMode == 0) {
			ImageAlbum album = albumCache.get(requestedId);
			if (album == null) {
				GalleryBuckets.Bucket bucket = findItem(requestedId);
				album = new ImageAlbum(getContext(), requestedId, (bucket != null ? bucket.bucketName : null));
				albumCache.put(album.getBucketId(), album);
			}
			currentAlbum = album;
		}
		Logger.logError("@@@","album name : " + currentAlbum.getAlbumName());
		// Page size is 64 rows, starting at the offset copied under the lock.
		final List<PictureItem> ret = currentAlbum.loadImages(offset, 64);
		synchronized (this) {
			// If the album or offset changed while the query ran, the page is dropped. For
			// example, offset 64 is read, then setAlbumId resets it to 0, so those results are not
			// appended to the new album's list.
			if (requestedId != albumId || offset != this.offset) {
				return pictures;
			}
			this.offset += ret.size();
			pictures.addAll(ret);
		}
		Logger.logError("@@@","size : " + pictures.size());
		return pictures;
	}
}
