/*
 * Holds the share screen's UI state as observables: four background flags, a panel toggle, a share
 * request flag and the text color. The select methods, bound as click handlers taking a View,
 * first clear all four flags and then set one, so they leave at most one set and listeners see a
 * run of changes to false before the single change to true.
 */
package com.tordania.pdfview.reader.shell.share;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.tordania.pdfview.reader.R;

public final class TextShareVM extends AndroidViewModel {
    public final ObservableBoolean defaultSelected = new ObservableBoolean(false);
    public final ObservableBoolean yellowSelected = new ObservableBoolean(false);
    public final ObservableBoolean blackSelected = new ObservableBoolean(false);
    public final ObservableBoolean blueSelected = new ObservableBoolean(false);

    public final ObservableBoolean panelExpanded = new ObservableBoolean(false);
    public final ObservableBoolean shareRequested = new ObservableBoolean(false);

    public final ObservableInt textColor;

    public TextShareVM(@NonNull final Application application) {
        super(application);

        // Starts with the default color to match the default selection that TextShareFragment sets
        // after binding.
        this.textColor = new ObservableInt(application.getResources().getColor(R.color.pdf_text_share_default));
    }

    public void togglePanel(final View view) {
        // Each call flips the flag, and BackOnChangeCallback reacts to any change, so either
        // direction closes the screen.
        panelExpanded.set(!panelExpanded.get());
    }

    public void requestShare(final View view) {
        // Only sets true; ObservableBoolean does not notify when the value is unchanged, so a
        // repeat share needs DismissResetListener to reset it first.
        shareRequested.set(true);
    }

    public void selectDefault(final View view) {
        clearSelection();
        defaultSelected.set(true);
        textColor.set(view.getResources().getColor(R.color.pdf_text_share_default));
    }

    public void selectYellow(final View view) {
        clearSelection();
        yellowSelected.set(true);
        textColor.set(view.getResources().getColor(R.color.pdf_text_share_yellow_bg));
    }

    public void selectBlack(final View view) {
        clearSelection();
        blackSelected.set(true);
        textColor.set(view.getResources().getColor(R.color.pdf_text_share_black));
    }

    public void selectBlue(final View view) {
        clearSelection();
        blueSelected.set(true);
        textColor.set(view.getResources().getColor(R.color.pdf_text_share_blue));
    }

    private void clearSelection() {
        defaultSelected.set(false);
        yellowSelected.set(false);
        blackSelected.set(false);
        blueSelected.set(false);
    }
}
