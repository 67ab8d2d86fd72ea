/*
 * Supplies a fixed version string, and the given Context is never read.
 */
package com.tordania.pdfview.user.about.version;

import android.content.Context;

public class VersionProviderImpl implements VersionProvider {
  @Override
  public String getVersionName(Context context) {
    return "1.8.3";
  }
}
