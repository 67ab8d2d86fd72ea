/*
 * When the hide animation ends, makes the fragment's top toolbar invisible and, if the view model
 * exists, clears both eraser selections so neither stays selected while the toolbar is hidden.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.view.View;
import android.view.animation.Animation;

import com.tordania.pdfview.reader.shell.annotation.widget.AnimationHelper;

class HideAnimationListener extends AnimationHelper.AnimationListenerAdapter {
    final AnnotationFragment fragment;

    HideAnimationListener(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.binding.topLayout.setVisibility(View.INVISIBLE);
        if (this.fragment.annotationVM != null) {
            this.fragment.annotationVM.eraserSelected.set(false);
            this.fragment.annotationVM.inkEraserSelected.set(false);
        }
    }
}
