/*
 * Base binding for the rating prompt that holds three AppCompatTextView references: the next,
 * rating and vomit texts. Two subclasses fill it from layouts with different roots, and both must
 * pass views in this constructor's order: next, then rating, then vomit.
 */
package com.tordania.pdfview.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class RatingTextBinding extends ViewDataBinding {
    public final AppCompatTextView nextText;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView vomitText;

    protected RatingTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView nextText, AppCompatTextView ratingText, AppCompatTextView vomitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextText = nextText;
        this.ratingText = ratingText;
        this.vomitText = vomitText;
    }
}
