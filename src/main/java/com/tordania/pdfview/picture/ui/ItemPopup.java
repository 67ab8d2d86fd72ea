/*
 * Shows a drop-down list of gallery buckets under an anchor view, and each row gives the bucket
 * name, its image count and a cover thumbnail. show builds a new PopupWindow with a
 * PopupListAdapter over the given list. Tapping a row reports the Bucket to the ItemSelectListener
 * and then dismisses. The popupWindow field is the shared showing state: show sets it, and
 * PopupDismissListener clears it when the window closes, so the popup can be shown again after
 * each dismissal.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.GalleryBuckets.Bucket;
import com.tordania.pdfview.share.util.ImageLoader;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemPopup {
    private Context context;
    private View anchorView;
    private ItemSelectListener selectListener;
    /**
     * Package-private so PopupDismissListener can null it when the window closes. isShowing and
     * the guard in show rely on it being null whenever no window is up.
     */
    PopupWindow popupWindow;
    private HashMap<Integer, Bucket> itemCache = new HashMap<>();


    private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

    public ItemPopup(Context context, View anchorView, ItemSelectListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.selectListener = listener;
    }

    public boolean isShowing() {
        return popupWindow != null;
    }

    /**
     * Builds a fresh window each time, with its own adapter over displayItems; nothing is reused
     * from an earlier popup.
     */
    private PopupWindow createPopup(ArrayList<Bucket> displayItems) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setOnDismissListener(dismissListener);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pdf_picture_all_picture_popup_list_layout, null);
        ListView popupListView = (ListView) contentView.findViewById(R.id.popup_list_view);
        popupListView.setDivider(null);
        View mask = contentView.findViewById(R.id.mask);
        // The mask view in the layout closes the popup when tapped.
        mask.setOnClickListener(new MaskClickListener(this));
        popupListView.setAdapter(new PopupListAdapter(context, displayItems));
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The transparent background with outside touch lets a tap outside close it.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.update();
        return popupWindow;
    }


    public void show(ArrayList<Bucket> buckets) {
        // A call while a popup is up is ignored, so its list is not refreshed with the new
        // buckets.
        if (popupWindow != null) {
            return;
        }
        popupWindow = createPopup(buckets);
        // The y offset of -12 pixels lifts the popup slightly over the anchor's bottom edge.
        popupWindow.showAsDropDown(anchorView, 0, -12);
    }


    public void dismiss() {
        if(popupWindow == null){
            return;
        }
        popupWindow.dismiss();
    }

    private class PopupListAdapter extends BaseAdapter implements View.OnClickListener {

        private Context context;
        private ArrayList<Bucket> data;

        public PopupListAdapter(Context context, ArrayList<Bucket> buckets) {
            super();
            this.context = context;
            this.data = buckets;
        }

        @Override
        public Bucket getItem(int position) {
            return data.get(position);
        }


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one; a new row is inflated only when
            // convertView is null.
            View view = convertView;
            if (convertView == null) {
                view = LayoutInflater.from(context)
                                     .inflate(R.layout.pdf_picture_all_picture_popuplist_item_layout, null);
            }

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            TextView tv = (TextView) view.findViewById(R.id.title);
            Bucket item = getItem(position);
            StringBuffer buff = new StringBuffer(item.bucketName);
            // A bucket named Camera with 42 images reads "Camera  (42)", with two spaces before
            // the bracket.
            buff.append("  (").append(item.imageCount).append(")");
            tv.setText(buff);
            ImageLoader.loadImageFromUrl(context, item.coverPath, icon);
            view.setOnClickListener(this);
            // The row's tag holds its position, so the one shared onClick can find which bucket
            // was tapped.
            view.setTag(position);
            return view;
        }

        @Override
        public void onClick(View view) {
            int position = (int)view.getTag();
            Bucket bucket = getItem(position);
            Logger.logError("@@@", "popup item name : " + bucket.bucketName);
            if (selectListener != null) {
                selectListener.onItemSelected(bucket);
            }
            // Dismisses after the listener has run, so the listener still sees the popup as
            // showing.
            dismiss();
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(Bucket bucket);
    }
}
