package com.tordania.pdfview.reader;

/**
 * Binding variable ids of the reader module's bindings (setVariable, notifyPropertyChanged). The
 * same name has the same id in every module. 0 (_all) is the id an observable reports when its
 * whole value changed; the names set to _all are other spellings of it that the bindings use.
 */
public class BindingIds {
    public static final int _all = 0;
    /**
     * all and value are both 0, so notifying either one refreshes every expression bound to the
     * observable.
     */
    public static final int all = _all;
    public static final int value = _all;
    public static final int viewModel = 3;
    public static final int annotationListVM = 21;
    public static final int bottomBarVM = 24;
    public static final int childViewHolder = 31;
    public static final int convert2PicVm = 33;
    public static final int groupViewHolder = 25;
    public static final int thumbnailVM = 35;
    /**
     * Ids are matched by exact name: textShareVM and textShareVm, and bottomBarVM and bottomBarVm,
     * are separate variables with separate ids.
     */
    public static final int SelectVm = 49;
    public static final int annotationVM = 50;
    public static final int bottomBarVm = 51;
    public static final int convert2PicPreviewVM = 52;
    public static final int gestureVM = 53;
    public static final int listItem = 54;
    public static final int pagerViewModel = 55;
    public static final int previewVM = 56;
    public static final int textShareVM = 57;
    public static final int textShareVm = 58;
    public static final int titleBarVM = 59;
}
