/*
 * Orders ScanViewPager.PageInfo by ascending position; the subtraction gives a negative, zero or
 * positive result, for example -3 for 2 against 5.
 */
package com.tordania.pdfview.picture.ui;

import java.util.Comparator;

final class ScanItemComparator implements Comparator<ScanViewPager.PageInfo> {
    @Override
    public int compare(ScanViewPager.PageInfo a1, ScanViewPager.PageInfo a2)
    {
        return a1.position - a2.position;
    }

    ScanItemComparator()
    {
    }
}
