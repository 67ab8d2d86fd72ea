/*
 * A package-private class with no members beyond an empty constructor.
 */
package com.tordania.pdfview.share.util;

class Placeholder {
    Placeholder() {
    }
}
