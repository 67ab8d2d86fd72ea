/*
 * Keeps the feedback screen's character counter in step with the problem text field by writing the
 * current length over 300 into the view model.
 */
package com.tordania.pdfview.user.feedbackproblem;

import android.text.Editable;
import android.text.TextWatcher;

class ActivityTextWatcher implements TextWatcher {

  final AboutFeedBackProblemActivity activity;

  ActivityTextWatcher(AboutFeedBackProblemActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // s is the whole text after the edit, so 12 characters shows 12/300.
    int length = s.length();
    activity.viewModel.textCount.set(length + "/" + 300);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
