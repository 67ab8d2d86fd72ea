/*
 * Mutable view state shared by an adapter and all its row binders. It holds whether all items are
 * shown, whether multi-select is on, the current path, and a list of selected names that
 * LabelStateLoader compares with tag names.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import java.util.ArrayList;
import java.util.List;

public final class SelectionState {
    private boolean showAll = true;
    private boolean multiSelect = false;
    private boolean pending = false;
    private List<String> selectedPaths = new ArrayList<>();
    private String currentPath;

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Copies into the owned list instead of keeping the caller's, and null clears it;
     * getSelectedPaths returns that owned list itself.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths.clear();
        if (selectedPaths != null) {
            this.selectedPaths.addAll(selectedPaths);
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }
}
