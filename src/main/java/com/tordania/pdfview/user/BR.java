package com.tordania.pdfview.user;

/**
 * Binding variable ids of the user module's bindings (setVariable, notifyPropertyChanged). The
 * same name has the same id in every module. 0 (_all) is the id an observable reports when its
 * whole value changed; the names set to _all are other spellings of it that the bindings use.
 */
public class BR {
    public static final int _all = 0;
    public static final int ALL = _all;
    /**
     * viewModel is 3 here and in the wifi module; these ids must stay equal across modules.
     */
    public static final int viewModel = 3;
    /**
     * 43 and 44 belong to these names only; the wifi module's ids start at 45.
     */
    public static final int MODEL_VIEW = 43;
    public static final int QUESTION_TYPE = 44;
}
