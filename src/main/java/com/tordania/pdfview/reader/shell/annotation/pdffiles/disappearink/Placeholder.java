/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

class Placeholder {
}
