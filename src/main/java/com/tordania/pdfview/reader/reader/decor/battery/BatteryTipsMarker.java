/*
 * Empty package-private class with no members and no behaviour.
 */
package com.tordania.pdfview.reader.reader.decor.battery;

class BatteryTipsMarker {
}
