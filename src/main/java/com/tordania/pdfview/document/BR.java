package com.tordania.pdfview.document;

/**
 * Binding variable ids of the document module's bindings (setVariable, notifyPropertyChanged). The
 * same name has the same id in every module. 0 (_all) is the id an observable reports when its
 * whole value changed; the names set to _all are other spellings of it that the bindings use.
 */
public class BR {
    public static final int _all = 0;
    /**
     * Same id as _all, so a change reported under observable is treated as a whole-value change.
     */
    public static final int observable = _all;
    public static final int refreshing = _all;
    public static final int labelModifyVM = 39;
    public static final int viewModel = 3;
}
