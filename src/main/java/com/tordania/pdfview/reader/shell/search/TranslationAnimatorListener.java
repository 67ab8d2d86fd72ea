/*
 * Slides the search panel vertically as an animation runs, treating the animated float as a
 * fraction of the panel's height: 1.0 moves it down by its full height, and 0 leaves it in place.
 */
package com.tordania.pdfview.reader.shell.search;

import android.animation.ValueAnimator;

class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchFragment fragment;

    TranslationAnimatorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        fragment.getSearchPanel().setTranslationY(offset * fragment.getSearchPanel().getHeight());
    }
}
