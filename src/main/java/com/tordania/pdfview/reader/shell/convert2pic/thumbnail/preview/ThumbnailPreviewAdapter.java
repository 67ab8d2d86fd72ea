/*
 * Styles each thumbnail cell for the shared thumbnail adapter. It shows the one-based page number
 * and highlights the current page. It also exposes the binding's image view and its layout params
 * for sizing and loading.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.PageItemBindingBase;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.BaseThumbnailRecyclerAdapter;
import com.tordania.pdfview.share.util.DensityUtils;

public class ThumbnailPreviewAdapter extends BaseThumbnailRecyclerAdapter<PageItemBindingBase> {

  public ThumbnailPreviewAdapter(Context context, int layoutRes) {
    super(context, layoutRes);
  }

  @Override
  protected void bindView(PageItemBindingBase binding, int position) {
    // Position is zero-based, so the label for position 0 reads 1.
    binding.pageNumText.setText(String.valueOf(position + 1));

    // The current page gets accent colors and a 1 dp border; every other page gets the normal
    // colors and a border width of 1.0 passed without dp conversion.
    if (position == ThumbnailManager.getInstance().getCurPageIndex()) {
      binding.pageNumText.setTextColor(context.getResources().getColor(R.color.colorAccent));
      binding.image.setBorderColor(context.getResources().getColor(R.color.colorAccent));
      binding.image.setBorderBoldSize(DensityUtils.dpToPx(context.getApplicationContext(), 1));
    } else {
      binding.pageNumText.setTextColor(context.getResources().getColor(R.color.text_color));
      binding.image.setBorderColor(context.getResources().getColor(R.color.pdf_thumbnail_border));
      binding.image.setBorderBoldSize(1.0f);
    }
  }

  @Override
  protected ViewGroup.LayoutParams getLayoutParams(PageItemBindingBase binding) {
    return binding.image.getLayoutParams();
  }

  @Override
  protected ImageView getImageView(PageItemBindingBase binding) {
    return binding.image;
  }
}
