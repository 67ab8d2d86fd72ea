package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.content.Context;
import android.view.View;

import com.tordania.pdfview.reader.binding.PdfModelItemBinding;
import com.tordania.pdfview.reader.shell.convert2pic.Convert2PicPreviewFragment;
import com.tordania.pdfview.reader.shell.convert2pic.ModelConfig;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.util.ResourceUtils;

/**
 * Lists the picture styles from ModelConfig, one item for each thumbnail entry. It tracks the one
 * visible selected mark in selectedView, and ModelItemClickListener moves that mark on click.
 * applyPreset copies the chosen style's images, colors and position into the BottomBarAction held
 * by ThumbnailManager, which other code reads as the shared conversion options. Item clicks are
 * handled by ModelItemClickListener on the image, not by the base class's ItemClickCallback.
 */
public class Convert2PicModelAdapter extends BaseRecyclerViewAdapter<PdfModelItemBinding> {

    Convert2PicPreviewFragment.ModelSelectCallback modelSelectCallback;
    private Context hostContext;
    /**
     * The mark that is currently shown, shared with ModelItemClickListener so that only one mark
     * is visible at a time.
     */
    View selectedView;

    public Convert2PicModelAdapter(Context context, int layoutId) {
        super(context, layoutId);
        hostContext = context;
    }

    @Override
    protected int getDataCount() {
        return ModelConfig.getThumbnailRes().length;
    }

    /**
     * position must be a valid index into the ModelConfig tables (0 to 4). The none position
     * clears both image lines to null, and any other position turns its drawables into PNG paths.
     * The two color setters receive resolved color values, not table indexes.
     */
    public void applyPreset(int position) {
        BottomBarAction config = ThumbnailManager.getInstance().getOptions();
        int[] top = ModelConfig.getTopImageRes();
        config.setFirstLine((position == ModelConfig.getNoneIndex()) ?
                null :
                ResourceUtils.getPngPath(hostContext, top[position]));
        int[] bottom = ModelConfig.getBottomImageRes();
        config.setSecondLine(position != ModelConfig.getNoneIndex() ?
                ResourceUtils.getPngPath(hostContext, bottom[position]) :
                null);

        int[] themeColors = ModelConfig.getColorRes();
        int themeColor = ResourceUtils.getColor2(hostContext, themeColors[position]);
        config.setThemeIndex(themeColor);

        int[] cardColors = ModelConfig.getBottomTextColorRes();
        int cardColor = ResourceUtils.getColor2(hostContext, cardColors[position]);
        config.setCardIndex(cardColor);
        config.setStyleIndex(position);
    }

    @Override
    protected void onBindItem(PdfModelItemBinding bind, int position) {
        bind.image.setBackgroundResource(ModelConfig.getThumbnailRes()[position]);
        // Only the first bind of the default position sets the mark. After that, selectedView is
        // not null and clicks move the mark.
        if (selectedView == null) {
            if (position == ModelConfig.defaultIndex) {
                bind.selectedMark.setVisibility(View.VISIBLE);
                selectedView = bind.selectedMark;
            }
        }
        if (position == ModelConfig.getNoneIndex()) {
            // The description text is shown only on the none item.
            bind.description.setVisibility(View.VISIBLE);
        }
        bind.image.setOnClickListener(new ModelItemClickListener(this, position, bind));
    }

    public void setModelSelectCallback(Convert2PicPreviewFragment.ModelSelectCallback l) {
        this.modelSelectCallback = l;
    }
}
