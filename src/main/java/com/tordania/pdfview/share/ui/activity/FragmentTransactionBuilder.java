package com.tordania.pdfview.share.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tordania.pdfview.share.R;

/**
 * Collects fragment transaction options, then commits once. The defaults are replace, no
 * animations and no back stack.
 */
public class FragmentTransactionBuilder {

    private BaseFragmentActivity activity;
    private int containerId;
    private Fragment fragment;
    private boolean animated;
    private int enterAnim;
    private int exitAnim;
    private int popEnterAnim;
    private int popExitAnim;
    private boolean addToBackStack;
    private boolean adding;
    private boolean reorderingAllowed;

    /**
     * Package-private; instances are created with the host activity.
     */
    FragmentTransactionBuilder(final BaseFragmentActivity activity, final int containerId,
        final Fragment fragment) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragment = fragment;
    }

    /**
     * if set to commit fragment will be added to activity.
     */
    public FragmentTransactionBuilder add() {
        this.adding = true;
        return this;
    }

    /**
     * if call enables fragment to be added to backStack (Useful to navigate using back button).
     */
    public FragmentTransactionBuilder withBackStack() {
        this.addToBackStack = true;
        return this;
    }

    /**
     * Sets default application animations.
     */
    public FragmentTransactionBuilder withDefaultAnimations() {
        return setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in,
            R.anim.push_right_out);
    }

    public FragmentTransactionBuilder setReorderingAllowed() {
        this.reorderingAllowed = true;
        return this;
    }

    /**
     * Commits the {@link FragmentTransaction}.
     */
    public void commit() {
        // commit() throws if it is called after the activity state has been saved.
        prepare().commit();
    }

    public void commitAllowingStateLoss() {
        prepare().commitAllowingStateLoss();
    }

    private FragmentTransaction prepare() {
        final FragmentTransaction transaction = activity.getSupportFragmentManager()
            .beginTransaction();
        // Animations must be set before add or replace, because they apply only to operations
        // added after them.
        if (animated) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        if (adding) {
            // The tag is the simple class name, so two fragments of the same class share a tag.
            transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        }
        if (addToBackStack) {
            // The back stack entry is also named after the fragment class.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.setReorderingAllowed(reorderingAllowed);
        return transaction;
    }

    /**
     * if set to commit fragment will not be added to activity. but a fragment will be replaced if already exists.
     */
    public FragmentTransactionBuilder replace() {
        // Same as the default; it only undoes an earlier add().
        this.adding = false;
        return this;
    }

    /**
     * Sets the custom animations used by the {@link FragmentTransaction}.
     */
    public FragmentTransactionBuilder setCustomAnimations(final int enterAnim,
        final int exitAnim, final int popEnterAnim,
        final int popExitAnim) {
        // When called twice, the last call wins.
        animated = true;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
        return this;
    }
}
