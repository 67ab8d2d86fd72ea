/*
 * Declares no members and holds no state; nothing in it runs.
 */
package com.tordania.pdfview.reader.common.reader.popup;

class PopupPlaceholder {
}
