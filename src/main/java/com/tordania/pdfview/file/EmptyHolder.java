/*
 * Package-private class that holds no state and has only an empty no-argument constructor.
 */
package com.tordania.pdfview.file;

class EmptyHolder {

  EmptyHolder() {
  }
}
