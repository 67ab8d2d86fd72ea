/*
 * Process-wide static slots: setHost stores an object that only this package can read, and
 * setManager/getManager hold a Layout.
 */
package com.tordania.pdfview.share;

import com.tordania.pdfview.share.common.Layout;

public class ServiceHolder {
  static Object host;
  private static Layout manager;

  public static void setHost(Object object) {
    host = object;
  }

  public static Layout getManager() {
    return manager;
  }

  public static void setManager(Layout host) {
    manager = host;
  }
}
