/*
 * Drives the convert-to-picture preview screen, which lists chosen PDF pages as thumbnails between
 * an inflated header and footer and lets the user pick a style model, toggle a QR code and share
 * words on the footer card, and open an output popup. ThumbnailManager's singleton options hold
 * the shared state: page indexes, select-all, bottom-card flags and words. onCreate picks the
 * pages, then onViewReady builds the view model and the recycler, which in turn sets up the model
 * list, the card toggles and select-all. Helper listener classes call back into the
 * package-visible members, and the modelShown and cardShown flags keep the two panels from being
 * opened or closed twice.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalderio.zxing.QRCodeUtil;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ConvertBaseBinding;
import com.tordania.pdfview.reader.binding.Convert2PicBinding;
import com.tordania.pdfview.reader.binding.Convert2PicPreviewBinding;
import com.tordania.pdfview.reader.binding.SimpleImageBinding;
import com.tordania.pdfview.reader.util.ResourceUtils;
import com.tordania.pdfview.reader.shell.common.DropDownPopup;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.Convert2PicModelAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.Convert2PicRecyclerAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.util.DensityUtils;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pdf/shell/Convert2PicPreviewFragment")
public class Convert2PicPreviewFragment extends ShellFragment<Convert2PicBinding> implements
        CompoundButton.OnCheckedChangeListener {
  private Convert2PicRecyclerAdapter previewAdapter;
  /**
   * Footer row added to thumbnailList; its previewImage holds the QR code and its bottomBar holds
   * the share words.
   */
  Convert2PicPreviewBinding footerBinding;
  /**
   * Cached QR drawable, built on the first showQrCode call and dropped in releaseResources.
   */
  private BitmapDrawable qrDrawable;
  /**
   * Guard flags for the model panel and the card panel; show and hide calls return early when the
   * flag already matches.
   */
  boolean modelShown;
  boolean cardShown;
  /**
   * Last output popup opened by PreviewActionHandler, kept so that dismissPopup can close it.
   */
  DropDownPopup popupWindow;
  SimpleImageBinding headerBinding;
  /**
   * Set in initViewModel, so it is null until onViewReady has run.
   */
  Context context;
  /**
   * Kept so that onReleaseLayout can unregister the same callback from shareEnabled.
   */
  private Observable.OnPropertyChangedCallback observer;

  public static void show(BaseFragmentActivity context) {
    Fragment fragment = context.findFragment(Convert2PicPreviewFragment.class);
    if (fragment == null) {
      fragment = (Fragment) context.build("/pdf/shell/Convert2PicPreviewFragment").navigate();
    }
    context.replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pdf_convert_pic_preview_fragment;
  }

  @Override
  protected View getBottomView() {
    return binding.headerLayout;
  }

  @Override
  protected View getTopView() {
    return binding.headerLayout;
  }

  @Override
  protected void onBottomInsetHidden(boolean hidden, int bottomInset) {
    if (hidden) {
      getBottomView().setPadding(getBottomView().getPaddingLeft(), getBottomView().getPaddingTop(),
          getBottomView().getPaddingRight(), getBottomView().getPaddingBottom() + bottomInset);
    }
  }

  /**
   * Gives the popup the same view model as the screen and routes its selection events back here
   * through PopupCallbackHandler.
   */
  void bindOutputPopup(ConvertBaseBinding popupBind) {
    popupBind.setVm(binding.getVm());
    binding.getVm().setSelectionListener(new PopupCallbackHandler(this));
  }

  public boolean hasTitleBar() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSelectedPages();
  }

  @Override
  public void onViewReady(View view) {
    initViewModel();
    setupRecycler();
  }

  @Override
  public boolean onBackPressed() {
    // If the activity was started with should_finish_activity, back closes the whole activity
    // instead of just this fragment.
    if (getActivity().getIntent().getBooleanExtra("should_finish_activity", false)) {
      getActivity().finish();
      return true;
    }
    return super.onBackPressed();
  }

  // Keeps the footer clear of the card panel while the panel is shown.
  private void updateCardMargin() {
    // getHeight is 0 before the first layout pass, so the card is measured against screen-sized
    // AT_MOST specs to get a usable height.
    int cardHeight = binding.topLayout.getHeight();
    if (cardHeight <= 0) {
      int widthSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(getContext()), View.MeasureSpec.AT_MOST);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenHeight(getContext()), View.MeasureSpec.AT_MOST);
      binding.topLayout.measure(widthSpec, heightSpec);
      cardHeight = binding.topLayout.getMeasuredHeight();
    }
    View recycler = footerBinding.getRoot();
    ViewGroup.LayoutParams lp = recycler.getLayoutParams();
    RecyclerView.LayoutParams clp;
    // The footer was inflated with a null parent, so it may not have RecyclerView layout params
    // yet, and new ones are created.
    if (lp instanceof RecyclerView.LayoutParams) {
      clp = (RecyclerView.LayoutParams) lp;
    } else {
      clp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    if (cardShown) {
      // The footer's own paddings are copied into its margins, and the card height is added at the
      // bottom so the last row stays above the card.
      int bottom = recycler.getPaddingBottom() + cardHeight;
      clp.setMargins(recycler.getPaddingLeft(), recycler.getPaddingTop(), recycler.getPaddingRight(), bottom);
      // With the single header at position 0, position itemCount + 1 is the footer row, so the
      // list scrolls the footer into view.
      binding.thumbnailList.scrollToPosition(previewAdapter.getItemCount() + 1);
    } else {
      clp.setMargins(recycler.getPaddingLeft(), recycler.getPaddingTop(), recycler.getPaddingRight(), 0);
    }
    recycler.setLayoutParams(clp);
  }

  final void dismissPopup() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  @Override
  public void onDetach() {
    // Orientation is unlocked again on the way out, undoing the portrait lock taken in onResume().
    super.onDetach();
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    releaseResources();
  }

  @Override
  public void onResume() {
    super.onResume();
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  private void releaseResources() {
    // Detaches the adapter and disposes the shared ThumbnailManager, so the manager must be
    // initialised again before another preview screen can use it.
    qrDrawable = null;
    previewAdapter.detach();
    previewAdapter = null;
    popupWindow = null;
    ThumbnailManager.getInstance().dispose();
  }

  /**
   * Returns a copy, so setupRecycler can add a fallback page without changing the list stored in
   * the options.
   */
  private List<Integer> getSelectedPages() {
    List<Integer> selected = ThumbnailManager.getInstance().getOptions().getPageIndexes();
    if (selected != null && !selected.isEmpty()) {
      List<Integer> out = new ArrayList<>(selected.size());
      out.addAll(selected);
      return out;
    }
    return new ArrayList<>();
  }

  public void showModel() {
    if (modelShown) {
      Logger.debug("Convert2PicPreviewFragment", "showModel: has been shown");
      return;
    }
    modelShown = true;
    binding.previewLayout.setVisibility(View.VISIBLE);
    binding.hintText.setTextColor(getResources().getColor(R.color.public_theme_blue_select));
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The shareSwitch toggles the QR code. Every other button, which is the enableSwitch wired in
    // bindCheckListeners, toggles the share words, and the options are updated to match each
    // change.
    if (buttonView.getId() == binding.shareSwitch.getId()) {
      View cardCodeLayer = getQrCardView();
      if (isChecked) {
        showQrCode(cardCodeLayer);
      } else {
        cardCodeLayer.setVisibility(View.INVISIBLE);
        ThumbnailManager.getInstance().getOptions().setHasBottomCard(false);
      }
    } else {
      View shareIconLayer = getShareCardView();
      if (isChecked) {
        showShareIcons(shareIconLayer);
      } else {
        shareIconLayer.setVisibility(View.INVISIBLE);
        ThumbnailManager.getInstance().getOptions().setBottomCardWords(null);
      }
    }

  }

  private View getQrCardView() {
    return footerBinding.previewImage;
  }

  private View getShareCardView() {
    return footerBinding.bottomBar;
  }

  private void initCheckStates() {
    // Restores the card state saved in the options. If the manager is not active, it uses the
    // defaults instead: QR code on and the current model's words.
    boolean showQr = ThumbnailManager.getInstance().getOptions().hasBottomCardEnabled();
    String[] shareTargets = ThumbnailManager.getInstance().getOptions().getBottomCardWords();
    if (!ThumbnailManager.getInstance().isActive()) {
      showQr = true;
      int[] textIdArray = ModelConfig.getWordRes();
      shareTargets = ResourceUtils.getStrings(context, textIdArray);
    }
    if (showQr) {
      showQrCode(getQrCardView());
    }
    if (shareTargets != null) {
      showShareIcons(getShareCardView());
    }
  }

  /**
   * Fills the options' page indexes before the view exists, and setupRecycler later reads them
   * back through getSelectedPages.
   */
  private void initSelectedPages() {
    boolean selectAll = ThumbnailManager.getInstance().getOptions().isSelectAll();
    List<Integer> selected = new ArrayList<>();
    int count = ThumbnailManager.getInstance().getTotalPageCount();
    // With select-all off, every page from 0 to count-1 is listed.
    if (!selectAll) {
      selected = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        selected.add(i);
      }
    } else {
      // Take leading pages until their summed ratio reaches the thumbnail size.
      float ratio = 0;
      int thumbSize = ThumbnailManager.getInstance().getThumbnailSizeLimit();
      for (int i = 0; i < count; i++) {
        ratio += ThumbnailManager.getInstance().getPageRatio(i);
        // Example: with a limit of 3 and page ratios 1.0, 1.5 and 0.8, the sums are 1.0 (page 0
        // taken), 2.5 (page 1 taken) and 3.3 (stop), giving [0, 1]. If the first page alone
        // reaches the limit, the list is empty.
        if (ratio >= thumbSize) {
          break;
        } else {
          selected.add(i);
        }
      }
    }
    ThumbnailManager.getInstance().getOptions().setPageIndexes(selected);
  }

  private void showShareIcons(View iconsView) {
    iconsView.setVisibility(View.VISIBLE);
    int[] textIdArray = ModelConfig.getWordRes();
    String[] shareTargets = ResourceUtils.getStrings(context, textIdArray);
    ThumbnailManager.getInstance().getOptions().setBottomCardWords(shareTargets);
  }

  private void showQrCode(View codeView) {
    if (qrDrawable == null) {
      int sizeCode = getResources().getDimensionPixelOffset(R.dimen.pdf_convert_pic_card_cod_size);
      // Encodes the URL from ResourceUtils.getPlayStoreUrl into a square bitmap whose side is the
      // card code dimension.
      Bitmap qrBitmap = QRCodeUtil.createQRCode(
          ResourceUtils.getPlayStoreUrl(context),
          sizeCode,
          sizeCode,
          null
      );
      qrDrawable = new BitmapDrawable(getResources(), qrBitmap);
    }
    codeView.setBackground(qrDrawable);
    codeView.setVisibility(View.VISIBLE);
    ThumbnailManager.getInstance().getOptions().setHasBottomCard(true);
  }

  /**
   * Applies the stored default model before choosing panel visibility. The model panel opens only
   * on a fresh entry, when it is not already shown and the manager is not active.
   */
  private void setupModelList() {
    final Convert2PicModelAdapter adapter = new Convert2PicModelAdapter(context,
        R.layout.pdf_convert_pic_model_recycler_item);
    binding.pageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    binding.pageList.setAdapter(adapter);
    adapter.setModelSelectCallback(new ModelSelectListener(this));

    selectModel(ModelConfig.defaultIndex);
    if (modelShown || ThumbnailManager.getInstance().isActive()) {
      hideModel();
    } else {
      showModel();
    }
    adapter.applyPreset(ModelConfig.defaultIndex);
  }

  /**
   * position indexes the parallel ModelConfig arrays for header image, footer image and two
   * colors. It is stored in the static defaultIndex, which ModelChangeCallback and applyPreset
   * later read.
   */
  void selectModel(int position) {
    headerBinding.ivIcon.setImageResource(ModelConfig.getTopImageRes()[position]);
    footerBinding.closeButton.setImageResource(ModelConfig.getBottomImageRes()[position]);
    binding.getVm().pageIndex.set(ResourceUtils.getColor2(context, ModelConfig.getColorRes()[position]));
    binding.getVm().pageTotal.set(ResourceUtils.getColor2(context, ModelConfig.getBottomTextColorRes()[position]));
    ModelConfig.defaultIndex = position;
  }

  /**
   * Runs once after the view is set up. It hands the saved select-all state to shareEnabled, which
   * can fire ModelChangeCallback, and then clears the manager's active flag so later setups use
   * fresh defaults.
   */
  private void syncSelectAll() {
    if (ThumbnailManager.getInstance().isActive()) {
      boolean selectAll = ThumbnailManager.getInstance().getOptions().isSelectAll();
      ThumbnailManager.getInstance().setActive(false);
      binding.getVm().shareEnabled.set(selectAll);
    }
  }

  void onSelectAllChanged(boolean selected) {
    // The old value is read first because setting shareEnabled can run ModelChangeCallback, which
    // writes the new value into the options. The list is refreshed only when the state really
    // changed.
    boolean old = ThumbnailManager.getInstance().getOptions().isSelectAll();
    binding.getVm().shareEnabled.set(selected);
    if (old != selected) {
      binding.thumbnailList.getAdapter().notifyDataSetChanged();
    }
    dismissPopup();
  }

  private void initViewModel() {
    context = getContext();
    // The manager has to be initialised here, because setupRecycler and the rest of the setup
    // query it right after this method.
    ThumbnailManager.getInstance().init(context.getApplicationContext());
    Convert2PicPreviewVM vm = new Convert2PicPreviewVM(getActivity());
    binding.setVm(vm);
    vm.setCallback(new PreviewActionHandler(this));
    observer = new ModelChangeCallback(this);
    // From here on, every change to shareEnabled rebuilds the list's header, footer and background
    // through ModelChangeCallback.
    vm.shareEnabled.addOnPropertyChangedCallback(observer);
  }

  private void setupRecycler() {
    previewAdapter = new Convert2PicRecyclerAdapter(context, R.layout.pdf_convert_pic_preview_recycler_item);
    binding.thumbnailList.setLayoutManager(new LinearLayoutManager(context));
    binding.thumbnailList.setHasFixedSize(false);
    binding.thumbnailList.setNestedScrollingEnabled(false);
    binding.thumbnailList.setAdapter(previewAdapter);
    headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pdf_convert_pic_recycler_header, null, false);
    footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pdf_convert_pic_recycler_footer, null, false);
    // Header and footer are added before the page indexes are set; updateCardMargin relies on the
    // header sitting at position 0.
    binding.thumbnailList.addHeaderView(headerBinding.getRoot());
    binding.thumbnailList.addFooterView(footerBinding.getRoot());
    footerBinding.setPreviewVM(binding.getVm());
    binding.thumbnailList.getAdapter().notifyDataSetChanged();
    binding.thumbnailList.setOnTouchListener(new PreviewTouchListener(this));
    List<Integer> selected = getSelectedPages();
    // busy is true only when pages were selected. With none, the current page is previewed alone
    // and the title shows a count of 0. For example, [2, 5, 7] gives a count of 3.
    binding.getVm().busy.set(!selected.isEmpty());
    if (selected.isEmpty()) {
      selected.add(ThumbnailManager.getInstance().getCurPageIndex());
      binding.titleView.setText(getResources().getString(R.string.pdf_convert_pic_share, 0));
    } else {
      binding.titleView.setText(getResources().getString(R.string.pdf_convert_pic_share, selected.size()));
    }
    previewAdapter.setPageIndexes(selected);
    setupModelList();
    initCheckStates();
    syncSelectAll();
  }

  /**
   * These listeners are attached only when the card is first shown, so toggles made before that do
   * not reach onCheckedChanged.
   */
  private void bindCheckListeners() {
    binding.shareSwitch.setOnCheckedChangeListener(this);
    binding.enableSwitch.setOnCheckedChangeListener(this);
  }

  @Override
  protected void onReleaseLayout() {
    // Unregisters the observer first, so that closing the share view cannot send callbacks into a
    // layout that is being torn down. The manager is then restarted with the application context.
    binding.getVm().shareEnabled.removeOnPropertyChangedCallback(observer);
    binding.getVm().dismissShare();
    previewAdapter.detach();
    ThumbnailManager.getInstance().restart(getContext().getApplicationContext());
  }

  public void hideModel() {
    if (!modelShown) {
      Logger.debug("Convert2PicPreviewFragment", "showModel: has been closed");
      return;
    }
    modelShown = false;
    binding.previewLayout.setVisibility(View.GONE);
    binding.hintText.setTextColor(getResources().getColor(R.color.text_color));
  }

  public void showCard() {
    if (cardShown) {
      Logger.debug("Convert2PicPreviewFragment", "Ignore showCard: has been shown");
      return;
    }
    cardShown = true;
    binding.topLayout.setVisibility(View.VISIBLE);
    binding.countText.setTextColor(getResources().getColor(R.color.public_theme_blue_select));
    bindCheckListeners();
    updateCardMargin();
  }

  final void hideCard() {
    if (!cardShown) {
      Logger.debug("Convert2PicPreviewFragment", "Ignore showCard: has been closed");
      return;
    }
    cardShown = false;
    binding.topLayout.setVisibility(View.GONE);
    binding.countText.setTextColor(getResources().getColor(R.color.text_color));
    updateCardMargin();
  }

  /**
   * Callback contracts that the helper classes in this package implement to reach back into the
   * fragment.
   */
  public interface ModelSelectCallback {
    void onModelSelected(int position);
  }

  public interface PreviewActionListener {
    void onModelClick();

    void onOutputClick();

    void onCardClick();
  }

  public interface PopupListener {
    void onPopupDismiss();

    void onModelOn();

    void onModelOff();
  }

}
