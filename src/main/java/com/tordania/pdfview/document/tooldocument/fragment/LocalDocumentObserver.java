/*
 * Turns the local document manager's refresh callback into a wake-up for the fragment's loader. It
 * sets scanDone under loadLock so that a loadItems call waiting on that lock returns.
 */
package com.tordania.pdfview.document.tooldocument.fragment;

import com.tordania.pdfview.document.discovery.LocalDocumentListener;

class LocalDocumentObserver implements LocalDocumentListener {
  final ToolLocalDocumentFragment fragment;

  LocalDocumentObserver(ToolLocalDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void notifyRefresh() {
    synchronized (fragment.loadLock) {
      fragment.scanDone = true;
      fragment.loadLock.notifyAll();
    }
  }
}
