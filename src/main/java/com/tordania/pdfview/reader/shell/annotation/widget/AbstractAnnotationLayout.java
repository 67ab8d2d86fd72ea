/*
 * LinearLayout base for annotation toolbar items. When XML inflation finishes, it sets up layout
 * transitions. If the subclass names a layout, it inflates that data-bound layout and appends its
 * root as the last child. Unless isStandalone() returns true, it then forces the width of every
 * leaf view beneath it to one sixth of the screen width. Subclasses supply getContainLayout (0 for
 * none) and onContentInflated, which runs only after the binding exists.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.tordania.pdfview.share.util.DensityUtils;

/**
 * 注释基类
 */
public abstract class AbstractAnnotationLayout<T extends ViewDataBinding> extends LinearLayout {

    /**
     * Stays null unless getContainLayout() returns a positive id.
     */
    private T binding;
    private LinearLayout contentView;
    /**
     * Static, so all instances share it; each construction recomputes it from the current screen
     * width.
     */
    private static int itemWidth;
    private Context context;
    private LayoutTransition transition;

    public AbstractAnnotationLayout(Context context) {
        this(context, null);
    }

    public AbstractAnnotationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractAnnotationLayout(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    /**
     * 初始化Layout
     */
    private void initLayout() {
        // Integer division, for example 1080 / 6 = 180, and 1081 also gives 180.
        itemWidth = DensityUtils.getScreenWidth(context) / 6;
        transition = new LayoutTransition();
    }

    /**
     * 装备动画显隐效果
     */
    private void setupTransitions() {
        ObjectAnimator showAnim = null;
        ObjectAnimator hideAnim = null;
        // A transition already installed on this view is kept as is, with only CHANGING enabled;
        // the custom animators below are built only when none exists.
        if (getLayoutTransition() != null) {
            transition = getLayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
            return;
        } else {
            // The null target is filled in per child by LayoutTransition. Disappearing views start
            // at half opacity and fade to 0, while appearing views fade in from 0.
            showAnim = ObjectAnimator.ofFloat(null, ALPHA, 0f, 1f);
            hideAnim = ObjectAnimator.ofFloat(null, ALPHA, 0.5f, 0f);
            showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // Change animators must animate left, top, right and bottom so LayoutTransition can move
        // the bounds of siblings that shift.
        PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left", 0,
                0);
        PropertyValuesHolder pvhTop = PropertyValuesHolder.ofInt("top", 0, 0);
        PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right", 0,
                0);
        PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom", 0,
                0);

        // Example with itemWidth 180: a shifting view slides in from -180 to 0 and fades in; on
        // removal it slides from 0 to -180 and fades out.
        PropertyValuesHolder pSlideXFromLeft = PropertyValuesHolder.ofFloat(
                TRANSLATION_X, -itemWidth, 0);
        PropertyValuesHolder pAlphaFadeIn = PropertyValuesHolder.ofFloat(ALPHA,
                0f, 1f);
        PropertyValuesHolder pSlideXFromRight = PropertyValuesHolder.ofFloat(
                TRANSLATION_X, 0, -itemWidth);
        PropertyValuesHolder pAlphaFadeOut = PropertyValuesHolder.ofFloat(ALPHA,
                1f, 0f);
        final ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(
                this, pvhLeft, pvhTop, pvhRight, pvhBottom, pSlideXFromLeft,
                pAlphaFadeIn);
        final ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(
                this, pvhLeft, pvhTop, pvhRight, pvhBottom, pSlideXFromRight,
                pAlphaFadeOut);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, animIn);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, animOut);

        transition.setAnimator(LayoutTransition.DISAPPEARING, hideAnim);
        transition.setAnimator(LayoutTransition.APPEARING, showAnim);

        // Shifting views start 50 ms apart rather than all together.
        transition.setStagger(LayoutTransition.CHANGE_APPEARING, 50);
        transition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 50);

        // LayoutTransition leaves CHANGING disabled by default, so it is switched on in both
        // branches.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);
    }

    /**
     * Default false; a subclass returns true to keep its own child widths.
     */
    public boolean isStandalone() {
        return false;
    }

    /**
     * Null when getContainLayout() is not positive.
     */
    public final T getBinding() {
        return binding;
    }

    /**
     * Runs after the XML children exist, so inflated content is added after them and width forcing
     * also covers those children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupTransitions();
        if (getContainLayout() > 0) {
            // attachToRoot is false and the root is added below. The layout's root must be a
            // LinearLayout, or the cast fails.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    getContainLayout(), this, false);
            contentView = (LinearLayout) binding.getRoot();
            onContentInflated(contentView);
        }
        if (contentView != null) {
            addView(contentView);
        }
        if (!isStandalone()) {
            applyItemWidth(this);
        }
    }

    /**
     * Recurses through ViewGroups and sets the width only on leaf views; the groups themselves
     * keep their widths.
     */
    private void applyItemWidth(View container) {
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            final int count = group.getChildCount();
            for (int i = 0; i < count; ++i) {
                applyItemWidth(group.getChildAt(i));
            }
        } else {
            container.getLayoutParams().width = itemWidth;
        }
    }

    /**
     * Layout resource to inflate into the item, or 0 for none.
     */
    public abstract int getContainLayout();

    /**
     * Called once, right after inflation, when getBinding() is already set.
     */
    public abstract void onContentInflated(View contentView);
}
