/*
 * Calls each of the owner's notifyListeners in order; size is read once, so listeners added during
 * the pass are not called.
 */
package com.tordania.pdfview.reader.reader.selection.highlight;

class SelectionChangeNotifier implements Runnable {
    final BaseHighlighter owner;

    SelectionChangeNotifier(BaseHighlighter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (int size = owner.notifyListeners.size(), i = 0;
             i < size; i++) {
            owner.notifyListeners.get(i).onChange();
        }
    }
}
