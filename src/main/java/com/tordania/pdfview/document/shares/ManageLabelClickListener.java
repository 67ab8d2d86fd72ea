/*
 * Forwards a tap on the label menu entry to the activity's label-management flow, passing the
 * tapped view so its context can be used.
 */
package com.tordania.pdfview.document.shares;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class ManageLabelClickListener extends SafeClickListener
{
  final ShareActionActivity activity;

  ManageLabelClickListener(ShareActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onViewClick(View v) {
    this.activity.labelManagementClick(v);
  }
}
