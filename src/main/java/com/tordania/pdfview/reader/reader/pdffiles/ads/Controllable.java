/*
 * Marker interface with no members, implemented by ToolControllers and TouchComponent.
 */
package com.tordania.pdfview.reader.reader.pdffiles.ads;

public interface Controllable
{
}
