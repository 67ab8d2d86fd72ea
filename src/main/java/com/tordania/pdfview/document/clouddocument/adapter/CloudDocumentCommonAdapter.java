/*
 * Lists CloudFile entries in a RecyclerView. Entries whose fType is "folder" get a folder row and
 * all others get a file row. onBindViewHolder colours the current filter text inside each name
 * and, for file rows, shows mTime as a date. It also stores the adapter position in the row's tag,
 * which CommonItemClickListener reads to call the OnItemClickListener. Callers fill the list
 * returned by getItems, and setFilter only stores the query, so rows change only when they are
 * next bound.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.util.DateUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudDocumentCommonAdapter extends RecyclerView.Adapter<CloudDocumentCommonAdapter.ViewHolder> {
    /**
     * Null or empty turns highlighting off in highlightMatches.
     */
    private String filter;
    /**
     * Package-private so CommonItemClickListener can read it at tap time; while it is null, taps
     * do nothing.
     */
    OnItemClickListener itemClickListener;
    private int viewTypeFolder = 0;
    private int viewTypeFile = 1;
    /**
     * getItems hands out this same instance, so callers change the adapter's data by editing it.
     */
    private final ArrayList<CloudFile> items = new ObservableArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the view type passed to the constructor, not an adapter position.
         */
        final int position;
        private TextView titleView;
        private TextView dateView;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.position = viewType;
            titleView = (TextView) itemView.findViewById(R.id.tv_item_tittle);
            dateView = (TextView) itemView.findViewById(R.id.tv_item_detail_date);

        }
    }

    public ArrayList<CloudFile> getItems() {
        return this.items;
    }

    public void setFilter(String query) {
        this.filter = query;
    }

    // colors every case-insensitive occurrence of the filter text
    private Spanned highlightMatches(String text, Context context) {
        // Matching runs on the original string, so the offsets always line up with the spans; the
        // lowercased copy only decides whether any match is sought.
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(this.filter)) {
            return spannableString;
        }
        String lowerText = text.toLowerCase();
        String lowerFilter = this.filter.toLowerCase();
        if (lowerText.contains(lowerFilter)) {
            // CASE_INSENSITIVE is widened with UNICODE_CASE, and quote treats the filter
            // literally, so input such as "a.b" matches only itself.
            Matcher matcher = Pattern.compile(Pattern.quote(lowerFilter), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Text typed at either edge of a span does not take on the colour.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals accepts null, so an entry with no fType is shown as a file.
        if (TextUtils.equals(this.items.get(position).fType, "folder")) {
            return this.viewTypeFolder;
        }
        return this.viewTypeFile;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        if (viewType == this.viewTypeFolder) {
            v = inflater.inflate(R.layout.cloud_folder_item, parent, false);
        } else {
            v = inflater.inflate(R.layout.cloud_pdf_file, parent, false);
        }

        // One listener is made per created view, and it reads the tag on each tap, so a recycled
        // view reports the position it was last bound to.
        v.setOnClickListener(new CommonItemClickListener(this));
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // CommonItemClickListener unboxes this Integer; it is set again on every bind.
        holder.itemView.setTag(Integer.valueOf(position));
        // With filter "pdf", the name "My.PDF" gets the accent colour on offsets 3 to 6, that is
        // "PDF".
        holder.titleView.setText(highlightMatches(this.items.get(position).fname, holder.titleView.getContext()));
        if (!TextUtils.equals(this.items.get(position).fType, "folder")) {
            // mTime is taken as seconds, and the long literal makes the product long, so
            // 1500000000 becomes 1500000000000 milliseconds without int overflow. Folder rows skip
            // this line.
            holder.dateView.setText(DateUtils.formatTime(this.items.get(position).mTime * 1000L));
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
