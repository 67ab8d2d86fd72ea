/*
 * Empty package-private class with no members.
 */
package com.tordania.pdfview.reader.reader.cache;

class PageCacheStub {
}
