/*
 * Empty package-private class with no members or behavior.
 */
package com.tordania.pdfview.document.radar;

class RadarMarker {
}
