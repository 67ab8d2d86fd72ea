/*
 * Declares an empty package-private class with no members at all.
 */
package editors.ads.http;

class UnusedMarker {}
