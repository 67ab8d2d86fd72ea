/*
 * Gson type token that captures ArrayList<RecentRecord>, so the list's element type survives
 * erasure when JSON is parsed.
 */
package com.tordania.pdfview.document.radar;

import com.tordania.pdfview.document.model.RecentRecord;

import java.util.ArrayList;

final class RadarRecordType extends com.google.gson.reflect.TypeToken<ArrayList<RecentRecord>> {
    RadarRecordType() {
    }
}
