package com.tordania.pdfview.reader;

/**
 * Binding variable ids of the reader module's bindings (setVariable, notifyPropertyChanged). The
 * same name has the same id in every module. 0 (_all) is the id an observable reports when its
 * whole value changed; the names set to _all are other spellings of it that the bindings use.
 */
public class BR {
    public static final int _all = 0;
    /**
     * These ids must match the generated bindings' ids for the same names, or setVariable and
     * notifyPropertyChanged reach nothing.
     */
    public static final int viewModel = 3;
    public static final int annotationListVM = 21;
    public static final int childViewHolder = 31;
    public static final int groupViewHolder = 25;
    public static final int drawerVM = 40;
    public static final int pageSelectVM = 41;
    public static final int selectPicBottomBarVM = 42;
}
