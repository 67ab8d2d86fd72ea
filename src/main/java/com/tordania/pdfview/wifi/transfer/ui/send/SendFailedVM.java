/*
 * Tracks which failed files are selected and restarts sending with them. Every item's selected
 * flag gets a SendFailedCallback, so hasSelection is recomputed after each change.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.databinding.ObservableBoolean;

import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.FragmentTransactionBuilder;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendFailedVM extends BaseViewModel<WifiSendActivity> {
    public ObservableBoolean hasSelection = new ObservableBoolean();

    private List<SendFileItem> items;
    private boolean allSelected;

    public SendFailedVM(WifiSendActivity activity, List<SendFileItem> items) {
        super(activity);

        this.items = items;
        for (SendFileItem item : this.items) {
            item.selected.addOnPropertyChangedCallback(new SendFailedCallback(this));
        }
    }

    /**
     * Stops at the first selected item; an empty list leaves hasSelection false.
     */
    final void updateHasSelection() {
        boolean hasSelection = false;
        for (SendFileItem item : items) {
            if (item.selected.get()) {
                hasSelection = true;
                break;
            }
        }
        this.hasSelection.set(hasSelection);
    }

    private List<File> getSelectedFiles() {
        List<File> files = new ArrayList<>();
        for (SendFileItem item : items) {
            if (item.selected.get()) {
                files.add(item.getFile());
            }
        }
        return files;
    }

    public void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * The selected files go to the activity before this screen is popped and the hotspot fragment
     * replaces the content; a new session is then started.
     */
    public void onRetryClick() {
        getActivity().setFiles(getSelectedFiles());

        getActivity().getSupportFragmentManager().popBackStack();

        FragmentTransactionBuilder b = getActivity().transactionBuilder(R.id.doc_wifi_share_content,
                getActivity().createFragment(WifiHotspotFragment.class));
        b.replace();
        b.commit();
        getActivity().startSession();

        EventLogger.logEventWithResource("tools", "QuickShare", R.string.als_transmission_send_continue);
    }

    /**
     * allSelected flips on each call regardless of the items' current states, so the first call
     * selects every item and the next clears them all; each set may fire the callback and
     * recompute hasSelection.
     */
    public void toggleSelectAll() {
        allSelected = !allSelected;
        for (SendFileItem item : items) {
            item.selected.set(allSelected);
        }
    }
}
