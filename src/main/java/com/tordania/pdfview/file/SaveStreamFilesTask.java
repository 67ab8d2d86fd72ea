/*
 * A Runnable that writes the owning DAO's whole file list as JSON under the "data" key of the
 * "stream1.file" table in the DAO's store.
 */
package com.tordania.pdfview.file;

class SaveStreamFilesTask
    implements Runnable {

  final StreamFileDao owner;

  SaveStreamFilesTask(StreamFileDao outer$0) {
    owner = outer$0;
  }

  @Override
  public void run() {
    owner.store.putJson("stream1.file","data",owner.files);
  }
}
