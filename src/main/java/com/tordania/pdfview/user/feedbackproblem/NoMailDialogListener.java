/*
 * Click handler for the OK button of the dialog FeedbackProblemVM shows when no mail app is found.
 * It keeps a reference to that view model, and its onClick does nothing of its own.
 */
package com.tordania.pdfview.user.feedbackproblem;

import android.content.DialogInterface;

class NoMailDialogListener implements DialogInterface.OnClickListener {

  final FeedbackProblemVM viewModel;

  NoMailDialogListener(FeedbackProblemVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
