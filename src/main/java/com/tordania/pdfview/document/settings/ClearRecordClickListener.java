/*
 * Handles taps on the settings header: each tap logs a settings event, but the
 * clear-recent-records confirmation opens only while the activity's cleaned flag is still false.
 */
package com.tordania.pdfview.document.settings;

import android.view.View;

import com.tordania.pdfview.share.analytics.EventTracker;

class ClearRecordClickListener implements View.OnClickListener {

  final SettingActivity activity;

  ClearRecordClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.getInstance().onSettingsStatus(34, null);
    if (!activity.cleaned) {
      activity.showClearRecordDialog(v.getContext());
    }
  }
}
