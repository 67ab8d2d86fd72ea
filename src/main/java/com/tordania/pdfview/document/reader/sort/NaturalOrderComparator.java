/*
 * Compares strings by splitting each into alternating runs of digits and non-digits and comparing
 * them run by run. Two digit runs compare numerically: first by length after leading zeros are
 * dropped, then digit by digit. Any other pair compares as text through the collator, or by plain
 * String order when the collator is null. nextChunk narrows a CharBuffer to the current run and
 * skipChunk moves past it, restoring the limit. When all shared runs are equal, the shorter
 * original string sorts first.
 */
package com.tordania.pdfview.document.reader.sort;

import java.nio.CharBuffer;
import java.text.Collator;
import java.util.Comparator;

public class NaturalOrderComparator implements Comparator<CharSequence> {
    private Collator collator;

    public NaturalOrderComparator(Collator collator) {
        this.collator = collator;
    }

    // Tokenizes the string to easily compare the contents
    private void nextChunk(CharBuffer buf) {
        // Only called while the buffer has remaining characters, so reading the first character is
        // within range.
        int startPos = buf.position(), endPos = buf.position();

        boolean isDigit = isDigit(buf.get(startPos));
        while (endPos < buf.limit()
                && isDigit == isDigit(buf.get(endPos))) {
            endPos++;

            // Special zero handling for numerical fields
            if (isDigit && (startPos + 1) < buf.limit()) {
                // Leading zeros are skipped while another digit follows, but a lone zero is kept:
                // "007" becomes the run "7", while "0x" keeps "0".
                if (isZero(buf.get(startPos))
                        && isDigit(buf.get(endPos))) {
                    startPos++;
                }
            }
        }
        // Position and limit now frame just the run, so length(), remaining() and charAt() below
        // see only that run.
        buf.position(startPos).limit(endPos);
    }

    private int compareText(CharBuffer buf1, CharBuffer buf2) {
        return collator != null ? collator.compare(buf1.toString(), buf2.toString())
                : buf1.toString().compareTo(buf2.toString());
    }

    private int compareDigitChunks(CharBuffer buf1, CharBuffer buf2) {
        // With leading zeros gone, a longer run is the larger number: "12" against "9" gives 1, so
        // "9" sorts first.
        int diff = buf1.length() - buf2.length();
        if (diff != 0) return diff;

        // Compare in buffer range
        for (int i = 0; i < buf1.remaining()
                && i < buf2.remaining(); i++) {
            // Numbers only
            char ca = buf1.charAt(i);
            char cb = buf2.charAt(i);
            diff = ca - cb;
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private void skipChunk(CharBuffer buf) {
        // Moves past the run and resets the limit to the capacity, which for a wrapped sequence is
        // its full length.
        buf.position(buf.limit()).limit(buf.capacity());
    }

    private int compareChunks(CharBuffer buf1, CharBuffer buf2) {
        // A digit run against a text run is compared as text.
        if (startsWithDigit(buf1) && startsWithDigit(buf2)) {
            return compareDigitChunks(buf1, buf2);
        } else {
            // Compare numbers and letters
            return compareText(buf1, buf2);
        }
    }

    @Override
    public int compare(CharSequence str1, CharSequence str2) {
        CharBuffer buf1 = CharBuffer.wrap(str1), buf2 = CharBuffer.wrap(str2);

        // Compare by chunks until the end of the strings
        while (buf1.hasRemaining() && buf2.hasRemaining()) {
            // Determine the chunks
            nextChunk(buf1);
            nextChunk(buf2);

            // Compare chunks
            int result = compareChunks(buf1, buf2);

            // Continue if chunks are equal
            if (result != 0) {
                return result;
            }

            skipChunk(buf1);
            skipChunk(buf2);
        }

        // Compare length if equal text
        return str1.length() - str2.length();
    }

    private boolean startsWithDigit(CharBuffer buf) {
        return isDigit(buf.charAt(0));
    }

    private boolean isDigit(char c) {
        // Without a collator only ASCII 0 to 9 count as digits; with one, any Unicode digit does.
        return collator == null ? c >= '0' && c <= '9' : Character.isDigit(c);
    }

    private boolean isZero(char c) {
        return c == '0';
    }
}
