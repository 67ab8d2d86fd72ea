/*
 * Declares one static int array, values, which stays null.
 */
package com.tordania.pdfview.document.clouddocument.task;

class IntConstants {
    static final int[] values = null;
}
