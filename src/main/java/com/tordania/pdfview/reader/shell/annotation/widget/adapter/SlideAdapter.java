/*
 * Shows, in a RecyclerView, the settings entries that SlideParamStore returns for the current
 * annotation type, and lets the user pick one color and one line weight. setAnnotationType or
 * refreshItems must run first, since it loads the shared list and finds the selected positions;
 * until then getItemCount reports zero. Each entry's type is also its view type, which picks the
 * layout in onCreateViewHolder and the binding branch in onBindViewHolder. The adapter itself
 * handles item clicks: it moves the selection, notifies the listener, saves the choice through
 * SlideParamStore.updateParam and rebinds every item.
 */
package com.tordania.pdfview.reader.shell.annotation.widget.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AbstractCheckLineBinding;
import com.tordania.pdfview.reader.binding.ColorItemBinding;
import com.tordania.pdfview.reader.binding.FontSizeBinding;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.share.ui.widgets.view.check.CheckLineView;
import com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.List;

public class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.SlideViewHolder> implements View.OnClickListener {

    private OnItemSelectedListener listener;
    private Context context;
    private List<InkSettingEvent> items;
    /**
     * Indices of the selected color and weight entries, or -1 when none, used to clear the old
     * check on the next click.
     */
    private int lastCheckMarkPos = 0, lastCheckLinePos = 0;
    private int annotationType;
    private boolean nightTheme;

    public SlideAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the displayed swatch changes in night theme; the entry's stored color stays the day
     * black, so saved params and color matching are unaffected.
     */
    private int adjustColor(int color) {
        if (nightTheme && color == context.getResources().getColor(R.color.pdf_annotation_color_black)) {
            return context.getResources().getColor(R.color.pdf_annotation_color_black_black_theme);
        }
        return color;
    }

    /**
     * SlideParamStore also recomputes item widths and re-marks selection from the saved param on
     * every fetch.
     */
    public void refreshItems() {
        items = SlideParamStore.getInstance().getItems(annotationType);
        notifyDataSetChanged();
    }

    public void setNightTheme(int theme) {
        if (theme == ReadingTheme.BG_MODE_NIGHT) {
            nightTheme = true;
        } else {
            nightTheme = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The list is the store's own cached instance, so selection flags set here stay in the store;
     * if several entries of one kind are selected, the last index wins.
     */
    public void setAnnotationType(int type) {
        annotationType = type;
        this.items = SlideParamStore.getInstance().getItems(type);
        lastCheckMarkPos = -1;
        lastCheckLinePos = -1;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                InkSettingEvent e = items.get(i);
                if (e.selected && e.type == 4) {
                    lastCheckMarkPos = i;
                } else if (e.selected && e.type == 5) {
                    lastCheckLinePos = i;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder. Views other than the swatch and
        // line views skip both branches and only mark their own entry selected.
        int pos = (int) v.getTag();
        InkSettingEvent event = items.get(pos);

        if (v instanceof CheckMarkView) {
            if (lastCheckMarkPos >= 0) {
                items.get(lastCheckMarkPos).selected = false;
            }
            lastCheckMarkPos = pos;
        } else if (v instanceof CheckLineView) {
            if (lastCheckLinePos >= 0) {
                items.get(lastCheckLinePos).selected = false;
            }
            lastCheckLinePos = pos;
        }
        // Set after clearing, so clicking the already selected entry leaves it selected instead of
        // clearing it.
        event.selected = true;
        if (listener != null) {
            listener.onSelected(event);
        }
        // The store copies color for a type 4 entry and weight for type 5, then writes the whole
        // param back to preferences.
        SlideParamStore.getInstance().updateParam(annotationType, event);
        // A full refresh redraws both the old and the new check state.
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored; the super call falls through to the two-argument bind below.
        super.onBindViewHolder(holder, position, payloads);
    }

    // view types: 4 color, 5 line weight, 6 font size, 7 divider
    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;
        // Unknown view types fall back to the color swatch layout.
        switch (viewType) {
            case 4: {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.pdf_annotation_color_item, parent, false);
            }
            break;
            case 5: {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_line_item, parent, false);
            }
            break;
            case 6: {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_font_item, parent, false);
            }
            break;
            case 7: {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_divide_item, parent, false);
            }
            break;
            default: {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_color_item, parent, false);
            }
        }
        return new SlideViewHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        InkSettingEvent event = items.get(position);
        // Type 7 dividers have nothing to bind here and only get executeBindings below.
        switch (event.type) {
            case 4: {
                // The cast holds because getItemViewType returns the entry type, so this holder
                // was inflated with the color layout.
                ColorItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.checkMark.setMainColor(adjustColor(event.color));
                binding.checkMark.setOnClickListener(this);
                // The tag is the position onClick reads back; pixelWidth comes from the store's
                // width calculation.
                binding.checkMark.setTag(position);
                binding.checkMark.getLayoutParams().width = event.pixelWidth;
                if (event.selected) {
                    // Binding re-syncs the remembered position, so the last bound selected swatch
                    // is the one cleared on the next click.
                    lastCheckMarkPos = position;
                    binding.checkMark.check();
                    event.selected = true;
                } else {
                    binding.checkMark.reset();
                    event.selected = false;
                }
            }
            break;
            case 5: {
                AbstractCheckLineBinding binding = DataBindingUtil.getBinding(holder.itemView);

                binding.checkLineView.setLineStroke(event.weight);
                binding.checkLineView.setOnClickListener(this);
                binding.checkLineView.setTag(position);
                binding.checkLineView.getLayoutParams().width = event.pixelWidth;
                if (event.selected) {
                    lastCheckLinePos = position;
                    binding.checkLineView.check();
                    event.selected = true;
                } else {
                    binding.checkLineView.reset();
                    event.selected = false;
                }
            }
            break;
            case 6: {
                FontSizeBinding binding = DataBindingUtil.getBinding(holder.itemView);

                AnnotationHandler tool = AnnotationController.getInstance().getCurrentTool();
                // Without a current tool the size counts as 20, which passes true for both
                // buttons; at 36 the plus button gets false, and at 8 the reduce button gets
                // false.
                float fontSize = tool == null ? 20f : tool.getFontSize();
                // sharpFont items show the plus icon, with fontSize < 36 passed to setEnabledAlpha.
                // Other items show the reduce icon, with fontSize > 8.
                if (event.sharpFont) {
                    binding.imgFontReduce.setVisibility(View.GONE);
                    binding.imgFontPlus.setVisibility(View.VISIBLE);
                    binding.imgFontPlus.setOnClickListener(this);
                    binding.imgFontPlus.setTag(position);
                    BindingAdapters.setEnabledAlpha(binding.imgFontPlus, fontSize < 36.0F);
                    binding.imgFontPlus.getLayoutParams().width = event.pixelWidth;
                } else {
                    binding.imgFontPlus.setVisibility(View.GONE);
                    binding.imgFontReduce.setVisibility(View.VISIBLE);
                    binding.imgFontReduce.setOnClickListener(this);
                    binding.imgFontReduce.setTag(position);
                    BindingAdapters.setEnabledAlpha(binding.imgFontReduce, fontSize > 8.0F);
                    binding.imgFontReduce.getLayoutParams().width = event.pixelWidth;
                }

            }
            break;
        }

        // executePendingBindings applies the binding now instead of on the next frame, so the
        // views are current before they are drawn.
        holder.executeBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type is the entry type, the case numbers in onCreateViewHolder must
        // match the type codes SlideParamStore assigns.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }

    /**
     * Re-marks selection the same way as SlideParamStore.applyParam, matching color and weight by
     * exact equality and clearing every other kind; nothing redraws until a later notify call.
     */
    public void applyParam(AnnotationToolAdapter param) {
        for (InkSettingEvent event : items) {
            switch (event.type) {
                case 4: {
                    event.selected = (param.color == event.color);
                    break;
                }
                case 5: {
                    event.selected = (param.weight == event.weight);
                    break;
                }
                default: {
                    event.selected = false;
                }
            }
        }
    }

    class SlideViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so executeBindings can flush this row's pending bindings.
         */
        ViewDataBinding binding;
        int position;

        SlideViewHolder(ViewDataBinding view, int pos) {
            super(view.getRoot());
            this.position = pos;
            binding = view;
        }

        void executeBindings() {
            binding.executePendingBindings();
        }

    }

    /**
     * Receives the entry the user clicked, after its selected flag is set and before it is saved.
     */
    public interface OnItemSelectedListener {

        void onSelected(InkSettingEvent event);
    }
}
