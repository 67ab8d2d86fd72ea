/*
 * A Gson TypeToken that captures ArrayList<StreamFile> so the DAO can deserialize its stored list,
 * and that holds a reference to that DAO.
 */
package com.tordania.pdfview.file;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StreamFileListToken
    extends TypeToken<ArrayList<StreamFile>> {

  final StreamFileDao owner;

  StreamFileListToken(StreamFileDao outer$0) {
    owner = outer$0;
  }
}
