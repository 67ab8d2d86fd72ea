/*
 * Abstract DiffUtil.Callback base that adds no members of its own.
 */
package com.tordania.pdfview.reader.shell.annotation.widget.adapter;

public abstract class SlideDiff extends android.support.v7.util.DiffUtil.Callback {
}
