package com.tordania.pdfview.document;

/**
 * Binding variable ids of the document module's bindings (setVariable, notifyPropertyChanged). The
 * same name has the same id in every module. 0 (_all) is the id an observable reports when its
 * whole value changed; the names set to _all are other spellings of it that the bindings use.
 */
public class BindingVariables {
    public static final int _all = 0;
    /**
     * all and contentChange are 0 as well, so a listener cannot tell them apart from a whole-value
     * change.
     */
    public static final int all = _all;
    public static final int contentChange = _all;
    public static final int viewModel = 3;
    /**
     * Ids 60 to 65 are in use here, and a name keeps its id in every module, so a new variable
     * needs an id not already taken.
     */
    public static final int driveViewModel = 60;
    public static final int externalBackupModel = 61;
    public static final int itemViewModel = 62;
    public static final int labelFilterVM = 63;
    public static final int oneDriveViewModel = 64;
    public static final int settingViewModel = 65;
}
