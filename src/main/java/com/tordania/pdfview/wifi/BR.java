package com.tordania.pdfview.wifi;

/**
 * Binding variable ids of the wifi module's bindings (setVariable, notifyPropertyChanged). The
 * same name has the same id in every module. 0 (_all) is the id an observable reports when its
 * whole value changed; the names set to _all are other spellings of it that the bindings use.
 */
public class BR {
    public static final int _all = 0;
    /**
     * Same id as viewModel in the user module; the same name must keep the same id everywhere.
     */
    public static final int viewModel = 3;
    public static final int receiverVM = 10;
    /**
     * 45 to 48 come after the user module's 43 and 44. A new name needs an id that no other name
     * in any module uses.
     */
    public static final int entranceVM = 45;
    public static final int hotspot = 46;
    public static final int installTipsVM = 47;
    public static final int sendFailedVM = 48;
}
