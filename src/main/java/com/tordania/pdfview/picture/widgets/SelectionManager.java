/*
 * Tracks which PictureData items are selected and reports changes to an optional listener as mode
 * codes and per-item toggles. The limit comes from the ImageAlbum source when one is set,
 * otherwise from maxCount. toggleSelection adds or removes an item, reports full when the count
 * reaches the limit, and resets everything once the count falls to 0.
 */
package com.tordania.pdfview.picture.widgets;

import android.content.Context;

import com.tordania.pdfview.picture.data.ImageAlbum;
import com.tordania.pdfview.picture.data.PictureData;

import java.util.ArrayList;

public class SelectionManager {

    private Context context;
    private ImageAlbum itemSource;
    private ArrayList<PictureData> selectedItems;
    private SelectionListener listener;
    private boolean invertSelection;
    private int maxCount;

    public interface SelectionListener {
        // mode: 0 = an item was added, 1 = selection cleared, 2 = all items selected
        public void onSelectionStateChanged(int mode);

        public void onItemToggled(PictureData item);
    }

    public SelectionManager(Context context) {
        this.context = context;
        this.selectedItems = new ArrayList<>();
        this.maxCount = 0;
        this.invertSelection = false;
    }

    private void clearSelection() {
        selectedItems.clear();
        // Clearing also zeroes maxCount, so a limit has to be set again afterwards.
        maxCount = 0;
        invertSelection = false;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
        if (listener == null)
            return;
        // A new listener at once gets the cleared state, so it starts in step with an empty
        // selection.
        listener.onSelectionStateChanged(1);
    }

    public boolean isSelected(PictureData target) {
        ArrayList<PictureData> items = selectedItems;
        return items.contains(target);
    }

    public void toggleSelection(PictureData target) {
        ArrayList<PictureData> items = selectedItems;
        if (items.contains(target)) {
            items.remove(target);
        } else {
            // Mode 0 is reported before the item is actually in the list.
            if (listener != null)
                listener.onSelectionStateChanged(0);
            items.add(target);
        }

        int count = getSelectedCount();
        // E.g. with a limit of 3, the third add reports mode 2.
        if (count == getMaxCount()) {
            notifySelectionFull();
        }
        if (listener != null)
            listener.onItemToggled(target);
        // Removing the last item clears the list and fires mode 1 after the toggle callback.
        if (count == 0) {
            clearAll();
        }
    }

    public int getSelectedCount() {
        int count = selectedItems.size();
        // When inverted, the list size is subtracted from the limit; e.g. a limit of 10 and 3
        // entries give 7.
        return invertSelection ? getMaxCount() - count : count;
    }

    public int indexOfItem(PictureData target) {
        return selectedItems.indexOf(target);
    }

    public void notifySelectionFull() {
        if (listener != null)
            listener.onSelectionStateChanged(2);
    }

    public void clearAll() {
        clearSelection();
        if (listener != null)
            listener.onSelectionStateChanged(1);
    }

    public ArrayList<PictureData> getSelectedItems() {
        return selectedItems;
    }

    public int getMaxCount() {
        if (itemSource == null)
            return maxCount;
        else
            return itemSource.getCount();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
