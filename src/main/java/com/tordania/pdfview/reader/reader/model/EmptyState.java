/*
 * Package-private class with no fields, constructors or methods declared.
 */
package com.tordania.pdfview.reader.reader.model;

class EmptyState {
}
