/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tordania.pdfview.share.ui.widgets.sharing;

class SharePlaceholder {
}
