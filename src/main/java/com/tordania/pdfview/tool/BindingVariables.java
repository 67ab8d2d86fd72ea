/*
 * Integer ids for binding variables, each matched by one binding class's setVariable.
 */
package com.tordania.pdfview.tool;

public class BindingVariables {
    public static final int toolItemId = 11;
    public static final int comingSoonItemId = 12;
    public static final int scanSheetVmId = 13;
}
