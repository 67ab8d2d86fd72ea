package com.tordania.pdfview.document.label.labelChoose;

/**
 * The model type of the label-choose layout's binding. That layout binds no property of it, and
 * no screen of the app shows the layout, so it has no members.
 */
public class LabelChooseVM {
}
