/*
 * An empty package-private class with no fields or methods.
 */
package com.tordania.pdfview.reader.state;

class EmptyMarker {

}
