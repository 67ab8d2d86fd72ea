/*
 * Holds the phone browser's current folder as an observable PathEntry. Entries link back to the
 * root through parent, and appendChild adds one level at a time. PhoneDocumentActivity listens to
 * currentPath to redraw its breadcrumbs and reload the listing.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.text.TextUtils;

public final class PhoneViewModel extends AndroidViewModel {

    public PhoneViewModel(Application application) {
        super(application);
    }

    public final ObservableField<PathEntry> currentPath = new ObservableField<>();

    static class PathEntry {
        // Circular Reference
        PathEntry parent;
        /**
         * Set only by appendChild, and replaced on every new descent from this entry.
         */
        PathEntry child;
        String path;

        PathEntry(PathEntry parent, PathEntry child, String path) {
            this.parent = parent;
            this.child = child;
            this.path = path;
        }

        static PathEntry appendChild(PathEntry parent, String path) {
            // The assignment returns the new entry, linked in both directions to its parent.
            return parent.child = new PathEntry(parent, null, path);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality looks at the path only, so entries with the same path but different parent
            // links are equal.
            return obj != null && obj instanceof PathEntry && TextUtils.equals(((PathEntry) obj).path, this.path);
        }

        @Override
        public String toString() {
            return path;
        }

        static int getDepth(PathEntry entry) {
            // Counts ancestors, so a root entry and null both give 0. In a chain root → a → b, b
            // has depth 2.
            int depth = 0;
            while (entry != null) {
                entry = entry.parent;
                if (entry == null) {
                    break;
                }
                depth++;
            }
            return depth;
        }
    }
}
