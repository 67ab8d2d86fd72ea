/*
 * Marker interface with no methods, typed by an element and a list of that element.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import java.util.List;

public interface Selectable<T, B extends List<T>> {
}
