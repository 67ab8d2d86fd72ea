/*
 * Marker interface with no members.
 */
package com.tordania.pdfview.reader.reader;

public abstract interface ReaderMarker
{
}
