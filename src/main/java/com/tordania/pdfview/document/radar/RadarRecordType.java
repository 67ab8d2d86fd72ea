package com.tordania.pdfview.document.radar;

import com.tordania.pdfview.document.model.RecentRecord;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<RecentRecord> in its generic superclass, where reflection can read
 * it.
 */
final class RadarRecordType extends c.d.d.c.a<ArrayList<RecentRecord>> {
    RadarRecordType() {
    }
}
