/*
 * Abstract parent for the item classes, adding nothing to DocumentItem.
 */
package com.tordania.pdfview.document.model.item;

import com.tordania.pdfview.document.base.DocumentItem;

public abstract class BaseItem implements DocumentItem {

}
