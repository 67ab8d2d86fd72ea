/*
 * Pair of values of one type, read through getFirst and getSecond.
 */
package com.tordania.pdfview.reader.shell.annotation.core;

public interface HistoryEntry<T> {
    T getFirst();

    T getSecond();
}
