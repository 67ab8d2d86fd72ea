/*
 * Feedback screen where the user picks one problem type from a two-column grid, types a
 * description, and hands send and close to FeedbackProblemVM. The chosen type lives in
 * selectedItem. Item clicks set it, and the send, toolbar-back and system-back actions pass it to
 * the view model. An optional intent extra preselects a type, and a result for request code 1999
 * closes the screen.
 */
package com.tordania.pdfview.user.feedbackproblem;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.FeedbackProblemBinding;
import com.tordania.pdfview.user.feedbackproblem.adapter.SingleSelectionAdapter;

@Route(path = "/user/about/AboutFeedBackProblemActivity")
public class AboutFeedBackProblemActivity extends BaseActivity implements
    BaseRecyclerAdapter.OnItemClickListener {

  /**
   * Package-private so ActivityTextWatcher can update its character counter.
   */
  FeedbackProblemVM viewModel;
  private FeedbackProblemBinding binding;
  private String initialText;
  private SingleSelectionAdapter adapter;
  private String selectedItem;

  private void initEditText() {
    viewModel.textCount.set("0/" + 300);
    binding.problemEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
    binding.problemEdit.addTextChangedListener(new ActivityTextWatcher(this));
  }

  private void initListeners() {
    binding.sendView.setOnClickListener(v -> viewModel.submitFeedback(selectedItem));
    binding.toolbar.setOnLeftButtonClickListener(v -> viewModel.closeFeedback(selectedItem));
  }

  private void initRecyclerView() {
    binding.questionList.setLayoutManager(new GridLayoutManager(this, 2));
    binding.questionList.setHasFixedSize(false);
    binding.questionList.setNestedScrollingEnabled(false);
    adapter = new SingleSelectionAdapter(this);
    adapter.getItems().addAll(viewModel.getProblemTypes(this));
    adapter.clearSelection();
    // A missing extra makes getStringExtra return null, which TextUtils.isEmpty treats as empty,
    // so nothing is preselected and selectedItem stays null.
    if (!TextUtils.isEmpty(initialText)) {
      adapter.selectItem(initialText);
      selectedItem = initialText;
    }

    binding.questionList.setAdapter(adapter);
    adapter.setListener(this);
  }

  @Override
  protected void initView() {
    // Order matters: initialText is read before initRecyclerView uses it, and the view model
    // exists before the list asks it for problem types and before the counter is set.
    initialText = getIntent().getStringExtra("about_feed_back_item_text_key");
    viewModel = new FeedbackProblemVM(this);
    binding.setViewModel(viewModel);
    initRecyclerView();
    initEditText();
    initListeners();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1999 is the request code the view model uses to launch the chosen mail app, so any result
    // from it, even a cancel, finishes this screen.
    if (requestCode == 1999) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back never closes the screen directly, and closeFeedback either
    // finishes or asks first.
    viewModel.closeFeedback(selectedItem);
  }

  @Override
  protected void setBindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_home_about_back_problem);
    setupToolBar(binding.toolbar, true);
  }

  @Override
  public void onItemClick(Object data, View view, int position) {
    // The items come from getProblemTypes, so the cast holds.
    selectedItem = (String) data;
    adapter.selectItem(selectedItem);
  }

  @Override
  public void onItemLongClick(Object data, View view, int position) {

  }
}
