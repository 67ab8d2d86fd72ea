/*
 * Holds drawable ids for the tool, scan and edit icon sets and turns parallel arrays of titles,
 * subtitles and icons into ToolItem lists for display.
 */
package com.tordania.pdfview.tool.viewmodel;

import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.tool.R;
import com.tordania.pdfview.tool.model.ToolItem;

import java.util.ArrayList;
import java.util.List;

public class ToolViewModel extends BaseViewModel<BaseActivity> {

  public int[] toolIcons = new int[] {
    R.drawable.pdf_to_image,
    R.drawable.file_compresstor,
    R.drawable.face_to_face_send,
    R.drawable.public_tool_fill_sign,
    R.drawable.pdf_convert,
    R.drawable.pdf_editor
  };

  public int[] scanIcons = new int[] {
    R.drawable.scan,
    R.drawable.image_to_pdf,
  };

  public int[] editIcons = new int[] {
    R.drawable.pdf_merge,
    R.drawable.pdf_extract,
    R.drawable.pdf_adjustment,
  };

  public ToolViewModel(BaseActivity activity) {
    super(activity);
  }

  /**
   * Index i of all three arrays forms one item, so subtitle and icon need at least titles.length
   * entries or an ArrayIndexOutOfBoundsException is thrown; any extra entries are ignored. For
   * example, three titles with editIcons give three items using editIcons[0] to [2]. The items
   * keep view type 0, which ToolPageAdapter renders with its document layout.
   */
  public List<ToolItem> buildItems(String[] titles, String[] subtitle, int[] icon) {
    List<ToolItem> items = new ArrayList<>();

    for (int i = 0; i < titles.length; i++) {
      ToolItem toolItem = new ToolItem();
      toolItem.setTitle(titles[i]);
      toolItem.setIcon(getActivity().getResources().getDrawable(icon[i]));
      toolItem.setSubtitle(subtitle[i]);
      items.add(toolItem);
     }

    return items;
  }
}
