/*
 * Empty package-private class with no fields or methods.
 */
package com.tordania.pdfview.reader.shell.common;

class ShellPlaceholder {
}
