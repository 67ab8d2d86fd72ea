/*
 * Empty package-private class with no fields or methods.
 */
package com.tordania.pdfview.share;

class Placeholder {
}
