/*
 * Declares no methods; DetectorFactory is the implementer shown.
 */
package com.tordania.pdfview.picture.detect;

public interface DetectorProvider {
}
