/*
 * Shows a directory list as a breadcrumb strip. setPath stores the list, turns it into pairs and
 * binds entry 0 to a fixed view labelled "Phone". It then left-pads the scroll view by that view's
 * width and inflates one item per remaining entry into the scroll container. Once items exist it
 * scrolls to the end after a short delay. Every item, and the first label, shares one
 * PathItemClickListener, which reads the File stored as the view's tag. The class inflates none of
 * the views with ids path_scroll_view, first_path or scroll_container, so they must already be
 * children when setPath runs.
 */
package com.tordania.pdfview.document.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathGallery extends FrameLayout {
    private LayoutInflater inflater = LayoutInflater.from(this.getContext());
    List<File> path;
    /**
     * Each pair holds the same File twice: first supplies the displayed name, second becomes the
     * view tag that the click listener receives.
     */
    protected List<Pair<File, File>> pathItems = new ArrayList();
    /**
     * Entry 0 is drawn by the first_path view, so the scrolling items start at index 1.
     */
    protected int startIndex = 1;
    protected View.OnClickListener itemClickListener = new PathItemClickListener(this);
    PathGallery.OnPathItemClickListener pathItemClickListener;

    public PathGallery(Context context) {
        this(context, (AttributeSet)null);
    }

    public PathGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void buildPathPairs() {
        // A null or empty list leaves the old pairs in place, so setPath redraws the previous
        // entries.
        if (this.path != null && this.path.size() > 0) {
            this.pathItems.clear();

            Pair item;
            for(int i = 0; i < this.path.size(); ++i) {
                File pathFile = this.path.get(i);
                item = new Pair(pathFile, pathFile);
                this.pathItems.add(item);
            }

        }
    }

    private void updateFirstPathPadding() {
        if (this.pathItems != null) {
            // Padding is set only with two or more entries; with one entry the scroll view keeps
            // its previous padding. getMeasuredWidth is 0 until first_path has been measured.
            if (this.pathItems.size() > 1) {
                View parent = this.findViewById(R.id.path_scroll_view);
                View first = this.findViewById(R.id.first_path);
                int width = first.getMeasuredWidth();
                parent.setPadding(width, 0, 0, 0);
            }
        }
    }

    private void init() {
    }

    protected View getGalleryItemView() {
        return this.inflater.inflate(R.layout.phone_home_path_gallery_item, this, false);
    }

    /**
     * The order matters: the pairs must exist before binding, padding and population read them.
     */
    public synchronized void setPath(List<File> path) {
        this.path = path;
        this.buildPathPairs();
        this.bindFirstPath();
        this.updateFirstPathPadding();
        this.populatePathItems();
    }

    protected void populatePathItems() {
        LinearLayout container = (LinearLayout)this.findViewById(R.id.scroll_container);
        container.removeAllViews();
        int size = this.pathItems.size();

        // For four entries this inflates items for indices 1, 2 and 3, three views in all.
        for(int i = this.startIndex; i < size; ++i) {
            Pair<File, File> item = (Pair)this.pathItems.get(i);
            View itemView = this.getGalleryItemView();
            TextView tv = (TextView)itemView.findViewById(R.id.path_item_text);
            tv.setText(item.first.getName());
            itemView.setOnClickListener(this.itemClickListener);
            itemView.setTag(item.second);
            container.addView(itemView);
        }

        // The 150 ms delay lets the new items be laid out before fullScroll measures the content.
        // In right-to-left layouts the end of the strip is on the left, hence FOCUS_LEFT.
        if (size > this.startIndex) {
            this.postDelayed(new Runnable() {
                public void run() {
                    // The cast requires path_scroll_view to be a BouncyHorizontalScrollView.
                    BouncyHorizontalScrollView scrollView = (BouncyHorizontalScrollView)PathGallery.this.findViewById(R.id.path_scroll_view);
                    if (scrollView != null) {
                        if (DensityUtils.isRtl()) {
                            scrollView.fullScroll(View.FOCUS_LEFT);
                        } else {
                            scrollView.fullScroll(View.FOCUS_RIGHT);
                        }
                    }

                }
            }, 150L);
        }

    }

    protected void bindFirstPath() {
        View firstPath = this.findViewById(R.id.first_path);
        if (this.pathItems.size() > 0 && firstPath != null) {
            Pair<File, File> item = (Pair)this.pathItems.get(0);
            TextView tv = (TextView)firstPath.findViewById(R.id.first_path_text);
            tv.setTag(item.second);
            // The label is always "Phone" whatever the first file is called, but the tag is still
            // that first File.
            tv.setText("Phone");
            tv.setOnClickListener(this.itemClickListener);
        }
    }

    public void setPathItemClickListener(PathGallery.OnPathItemClickListener pathItemClickListener) {
        this.pathItemClickListener = pathItemClickListener;
    }

    public interface OnPathItemClickListener {
        void onPathSelected(int position, File file);
    }
}
