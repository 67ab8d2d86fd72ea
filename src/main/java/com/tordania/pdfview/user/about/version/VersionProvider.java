/*
 * Abstraction for reading the app's version name with the help of a Context.
 */
package com.tordania.pdfview.user.about.version;

import android.content.Context;

public interface VersionProvider {
  String getVersionName(Context context);
}
