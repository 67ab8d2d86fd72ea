/*
 * Empty class whose name is stored in AllDocConstants.className.
 */
package com.tordania.pdfview.document.alldoc.scan;

public class ScanPlaceholder {

    public ScanPlaceholder(){

    }

}
