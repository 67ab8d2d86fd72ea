/*
 * Builds the shared name ordering from one Chinese-locale collator. That collator serves both as
 * the text comparer inside the natural-order comparator and as the fallback in the name
 * comparator.
 */
package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.DocumentEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparators {

    static final Collator collator = Collator
            .getInstance(Locale.CHINA);

    static final Comparator naturalOrder =
            new NaturalOrderComparator(collator);

    static {
        // The natural-order comparator holds this same collator object, so setting primary
        // strength here still reaches it even though it was built first.
        collator.setStrength(Collator.PRIMARY);
    }

    public static Comparator<DocumentEntity> byName =
            new NameComparator();
}
