/*
 * Switches the visible background style when any of the four selection flags changes. It reads the
 * flags, creates the matching child fragment lazily into the TextShareFragment fields, and logs
 * analytics. It then either shows an already-added child and hides currentFragment, or puts a new
 * child into the content container. currentFragment is updated last, so later share requests
 * capture the child now on screen.
 */
package com.tordania.pdfview.reader.shell.share;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.share.children.TSBaseFragment;
import com.tordania.pdfview.reader.shell.share.children.TSBlackFragment;
import com.tordania.pdfview.reader.shell.share.children.TSBlueFragment;
import com.tordania.pdfview.reader.shell.share.children.TSDefaultFragment;
import com.tordania.pdfview.reader.shell.share.children.TSYellowFragment;
import com.tordania.pdfview.share.analytics.EventTracker;

class BackgroundSwitchCallback extends Observable.OnPropertyChangedCallback {
    BackgroundSwitchCallback(TextShareFragment textShareFragment) {
        this.fragment = textShareFragment;
    }

    @Override
    public void onPropertyChanged(final Observable sender, final int propertyId) {
        // Both stay null when no flag is set, as happens part-way through
        // TextShareVM.clearSelection, and the final null check then skips the whole switch.
        TSBaseFragment targetFragment = null;
        String backgroundName = null;
        // Non-null only while getContext() is non-null; it then decides whether event 114 is logged.
        String needLog = fragment.getContext() == null ?
                null :
                fragment.getContext().getResources().getString(R.string.als_text_share_change);

        // The default label is only a fallback name; any later yellow, black or blue branch that
        // matches overwrites it.
        if (fragment.getContext() != null) {
            backgroundName = fragment.getContext().getResources().getString(R.string.als_text_share_background_default);
        }

        // The checks are not exclusive: if several flags were true, the last match in the order
        // default, yellow, black, blue decides both the target and the name.
        if (fragment.viewModel.defaultSelected.get()) {
            if (fragment.defaultFragment == null) {
                fragment.defaultFragment = new TSDefaultFragment();
            }

            targetFragment = fragment.defaultFragment;
        }

        if (fragment.viewModel.yellowSelected.get()) {
            if (fragment.yellowFragment == null) {
                fragment.yellowFragment = new TSYellowFragment();
            }

            // Unlike the default branch, this call does not check getContext() for null first.
            backgroundName = fragment.getContext().getResources().getString(R.string.als_text_share_background_2);

            targetFragment = fragment.yellowFragment;
        }

        if (fragment.viewModel.blackSelected.get()) {
            if (fragment.blackFragment == null) {
                fragment.blackFragment = new TSBlackFragment();
            }

            backgroundName = fragment.getContext().getResources().getString(R.string.als_text_share_background_3);

            targetFragment = fragment.blackFragment;
        }

        if (fragment.viewModel.blueSelected.get()) {
            if (fragment.blueFragment == null) {
                fragment.blueFragment = new TSBlueFragment();
            }

            backgroundName = fragment.getContext().getResources().getString(R.string.als_text_share_background_4);

            targetFragment = fragment.blueFragment;
        }

        if (targetFragment != null) {
            if (backgroundName != null) {
                Bundle params = new Bundle();
                params.putString("data_bundle_settings_key", backgroundName);
                EventTracker.getInstance().onWord2ImageFormat(params);
            }

            if (needLog != null) {
                EventTracker.getInstance().logEvent(114);
            }

            // An already-added child is reused by switching visibility in one transaction, so its
            // view and state are kept.
            if (targetFragment.isAdded()) {
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.hide(fragment.currentFragment);
                transaction.show(targetFragment);
                transaction.commit();
            } else {
                // A first-time child gets the parent's arguments so its onViewCreated can read the
                // _share text; replace removes whatever child the container holds.
                targetFragment.setArguments(fragment.getArguments());

                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.pdf_share_text_content, targetFragment);
                transaction.commit();
            }
            // Set after both paths so ShareRequestCallback captures the child that is now visible.
            fragment.currentFragment = targetFragment;
        }
    }

    final TextShareFragment fragment;
}
