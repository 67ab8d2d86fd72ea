/*
 * Orders Long-keyed pairs largest first. For keys 10 and 30, compare returns 20, which puts the
 * pair keyed 30 ahead.
 */
package com.tordania.pdfview.share.config;

import android.util.Pair;

import java.util.Comparator;

/***
 * Pairのfirst(Long)の降順に並べる
 */
final class DescendingPairComparator implements Comparator<Object> {

    @Override
    public int compare(Object firstPair, Object secondPair) {
        return (int) (((Long) ((Pair) secondPair).first) - ((Long) ((Pair) firstPair).first));
    }
}
