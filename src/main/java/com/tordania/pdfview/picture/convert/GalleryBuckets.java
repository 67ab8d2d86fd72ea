/*
 * Lists the device's image buckets from MediaStore, each with a cover path and an image count, and
 * computes bucket ids from storage-relative paths. The static block sets the storage root first,
 * then derives the camera, screenshots and download ids from it. loadBuckets makes sure its list
 * contains a camera bucket.
 */
package com.tordania.pdfview.picture.convert;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tordania.pdfview.picture.data.ImageAlbum;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class GalleryBuckets {
    public static final String TAG = "b";
    public static final String storageRoot;
    public static final int cameraBucketId;
    public static final int screenshotsBucketId;
    public static final int downloadBucketId;

    private static final String[] BUCKET_PROJECTION = new String[]{"bucket_id", "bucket_display_name", "_data"};

    public GalleryBuckets() {
    }

    /**
     * Returns null when the query yields no cursor. Otherwise the cursor is closed even if
     * counting throws.
     */
    public static ArrayList<GalleryBuckets.Bucket> loadBuckets(Context context) {
        // The selection closes the WHERE clause early to group rows by bucket
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, BUCKET_PROJECTION, "1) GROUP BY (1", null, "datetaken DESC");
        if (cursor == null) {
            Logger.logError(TAG, "cursor == null when  loadBucketEnties");
            return null;
        } else {
            ArrayList<GalleryBuckets.Bucket> result;
            try {
                result = new ArrayList<>();

                while(cursor.moveToNext()) {
                    int bucketId = cursor.getInt(0);
                    String bucketName = cursor.getString(1);
                    String coverPath = cursor.getString(2);
                    Logger.logError(TAG, "bucketName : " + bucketName);
                    GalleryBuckets.Bucket bucket = new GalleryBuckets.Bucket(bucketId, bucketName, coverPath);
                    // Duplicates are dropped by bucket id alone, through Bucket.equals.
                    if (!result.contains(bucket)) {
                        result.add(bucket);
                    }
                }

                boolean cameraDirExist = false;

                GalleryBuckets.Bucket bucket;
                // The loop's update step logs each count after the body has set it.
                for(Iterator<Bucket> iterator = result.iterator(); iterator.hasNext(); Logger.logError(TAG, "imageCount : " + bucket.imageCount)) {
                    bucket = iterator.next();
                    bucket.imageCount = (new ImageAlbum(context, bucket.bucketId, bucket.bucketName)).getCount();
                    if (cameraBucketId == bucket.bucketId) {
                        cameraDirExist = true;
                    }
                }

                // Always offer a camera bucket, even when it has no images yet
                if (!cameraDirExist) {
                    // This bucket has a null cover path and an imageCount of 0.
                    bucket = new GalleryBuckets.Bucket(cameraBucketId, "Camera", (String)null);
                    result.add(bucket);
                }
            } finally {
                cursor.close();
            }

            return result;
        }
    }

    /**
     * Hashes the lowercased storage root plus the path, e.g. "DCIM/Camera" appended to the root. A
     * null or empty path gives -1. The camera id is compared with the cursor's bucket_id column in
     * loadBuckets.
     */
    public static int bucketIdOf(String path) {
        return !TextUtils.isEmpty(path) ? (new StringBuffer(storageRoot)).append(path).toString().toLowerCase().hashCode() : -1;
    }

    static {
        // This must run before the bucketIdOf calls below, which append to storageRoot; a null
        // root would make the StringBuffer constructor throw.
        storageRoot = Environment.getExternalStorageDirectory().toString() + "/";
        cameraBucketId = bucketIdOf("DCIM/Camera");
        screenshotsBucketId = bucketIdOf("Pictures/Screenshots");
        downloadBucketId = bucketIdOf("download");
    }

    public static class Bucket {
        public int bucketId;
        public String coverPath;
        public String bucketName;
        /**
         * Stays 0 until loadBuckets fills it.
         */
        public int imageCount;

        public Bucket(int id, String name, String path) {
            this.bucketId = id;
            this.bucketName = name;
            this.coverPath = path;
        }

        @Override
        public boolean equals(Object object) {
            // Equality is by bucketId alone, so name, cover and count are ignored.
            if (!(object instanceof GalleryBuckets.Bucket)) {
                return false;
            } else {
                GalleryBuckets.Bucket other = (GalleryBuckets.Bucket)object;
                return this.bucketId == other.bucketId;
            }
        }
    }
}
