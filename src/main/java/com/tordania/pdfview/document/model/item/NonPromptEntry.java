/*
 * Item of type code 4 holding one text string fixed at construction.
 */
package com.tordania.pdfview.document.model.item;

public final class NonPromptEntry extends BaseItem {

    final String text;

    public NonPromptEntry(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int type() {
        return 4;
    }
}
