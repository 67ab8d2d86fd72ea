/*
 * Makes the fragment's top toolbar visible only when the show animation ends; the adapter's other
 * animation callbacks are not overridden.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.view.View;
import android.view.animation.Animation;

import com.tordania.pdfview.reader.shell.annotation.widget.AnimationHelper;

class ShowAnimationListener extends AnimationHelper.AnimationListenerAdapter {
    final AnnotationFragment fragment;

    ShowAnimationListener(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.binding.topLayout.setVisibility(View.VISIBLE);
    }
}
