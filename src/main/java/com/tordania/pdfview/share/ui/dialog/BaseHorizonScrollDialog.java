/*
 * Dialog shell for a horizontally paged grid in a fixed layout. setupViews styles the container
 * and cancel button, sizes the window, hands the grid to the subclass's setupRecyclerView, then
 * attaches the PagingScrollHelper and listens for page changes, which move the indicator's
 * selection. The indicator's page count is filled in later by a task posted to the grid.
 */
package com.tordania.pdfview.share.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.binding.ShareGridBaseBinding;
import com.tordania.pdfview.share.ui.widgets.share.view.PagingScrollHelper;
import com.tordania.pdfview.share.util.DensityUtils;

public abstract class BaseHorizonScrollDialog extends BaseDialog<ShareGridBaseBinding> implements PagingScrollHelper.PageChangeListener {

    protected final Context context;

    PagingScrollHelper pagingHelper = new PagingScrollHelper();

    protected int dialogWidth;

    public BaseHorizonScrollDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog_layout;
    }

    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    @Override
    protected void setupViews() {
        binding.container.setBackground(getContext().getResources().getDrawable(R.drawable.reader_share_dialog_default_bg));
        binding.cancelButton.setTextColor(getContext().getResources().getColor(R.color.text_color));
        binding.cancelButton.setBackground(getContext().getResources().getDrawable(R.drawable.reader_share_dialog_default_bg));

        // Smaller of the two sizes DensityUtils reports, e.g. 1080 and 1920 give 1080, so the
        // width is the same in either orientation.
        dialogWidth = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        if (getWindow() != null) {

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = dialogWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            getWindow().setAttributes(params);

        }

        // Subclass setup runs before the helper attaches, so the helper sees the grid as the
        // subclass configured it.
        setupRecyclerView(binding.gridView);

        pagingHelper.attachToRecyclerView(binding.gridView);
        pagingHelper.setPageChangeListener(this);
        // Posted rather than run now, so the page count is read on a later pass of the UI thread,
        // after this setup.
        binding.gridView.post(new PageScrollTask(this));
    }

    @Override
    public void onPageChanged(int index) {
        binding.indicator.setSelectedPage(index);
    }
}
