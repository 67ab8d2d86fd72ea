/*
 * ViewPager adapter for full-screen picture preview. Each page is a new PhotoView loaded through
 * Glide with a RotateTransformation built from the picture's stored rotation. setItems,
 * setItemOrder and onImageRemoved all change the list and call notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, every existing page is then rebuilt, which is how a new
 * rotation or a removed picture reaches the screen.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.widgets.RotateTransformation;
import com.tordania.pdfview.share.util.ImageLoader;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewPageAdapter extends PagerAdapter implements PreviewModelCache.PreviewListener {
    public static final String TAG = PreviewPageAdapter.class.getSimpleName();
    private List<PictureData> items = new ArrayList<PictureData>();
    private Context context;
    private HashMap<Integer, PhotoView> activeViews = new HashMap<Integer, PhotoView>();

    //标记用户是否旋转过图片
    private boolean modified = false;


    public PreviewPageAdapter(Context context) {
        this.context = context;
    }

    private PictureData getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Copies the given pictures into this adapter's own list, so later changes to the caller's
     * list are not seen here.
     */
    public void setItems(ArrayList<PictureData> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        int count = items.size();
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no page keeps its position, so each notifyDataSetChanged destroys
        // and re-creates every live page.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PictureData data = getItem(position);
        final String path = data.getDisplayPath();
        int angle = data.getRotation();
        final PhotoView image = new PhotoView(context);
        RotateTransformation transformation = new RotateTransformation(context, angle);
        // The transformation is also the request signature, so the cache key covers it and not
        // just the path.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(transformation)
                .signature((com.bumptech.glide.load.Key) transformation);
        ImageLoader.loadImage(context, path, image, options);
        // A width and height of -1 are MATCH_PARENT, so the page fills the pager.
        container.addView(image, -1, -1);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView photoView = (PhotoView) object;
            // Dropping the drawable before removal releases the page's reference to the loaded
            // image.
            photoView.setImageDrawable(null);
            container.removeView(photoView);
            activeViews.remove(position);
            Logger.logError(TAG, "destroyItem position : " + position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onImageAdded(PictureData data) {
    }

    @Override
    public void onImageRemoved(PictureData data) {
        items.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Adds angle to the stored rotation of the picture at pager position pos. It then rebuilds the
     * pages so the picture is redrawn at the new angle.
     */
    public void setItemOrder(int pos, int angle) {
        modified = true;
        getItem(pos).addRotation(angle);
        notifyDataSetChanged();
    }

    com.bumptech.glide.request.RequestListener requestListener = new PreviewImageListener(this);
}
