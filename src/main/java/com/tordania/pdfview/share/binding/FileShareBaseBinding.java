/*
 * Base data binding class that holds the views of share_action_layout as public final fields for
 * the share sheets to read. A subclass passes the binding component, the layout's root view and
 * its local field count on to ViewDataBinding, then passes every view through the constructor in
 * the declared order; each view is stored once and never reassigned. The numbered icon, item and
 * label fields with the same number describe the same share target.
 */
package com.tordania.pdfview.share.binding;

/**
 * Views of share_action_layout, named as the share sheets read them: the file info row, five
 * share targets (item, icon, label) and the container for extra actions under a divider.
 */
public abstract class FileShareBaseBinding extends android.databinding.ViewDataBinding {

    /**
     * A layout view named root, separate from the root_ view that the constructor hands to
     * ViewDataBinding.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.TextView fileNameText;
    public final android.widget.TextView fileSizeText;
    /**
     * The five icons share one type, and so do the items and the labels, so the compiler cannot
     * catch swapped arguments within a group.
     */
    public final android.widget.ImageView shareIcon1;
    public final android.widget.ImageView shareIcon2;
    public final android.widget.ImageView shareIcon3;
    public final android.widget.ImageView shareIcon4;
    public final android.widget.ImageView shareIcon5;
    public final android.widget.LinearLayout shareItem1;
    public final android.widget.LinearLayout shareItem2;
    public final android.widget.LinearLayout shareItem3;
    public final android.widget.LinearLayout shareItem4;
    public final android.widget.LinearLayout shareItem5;
    public final android.widget.TextView shareLabel1;
    public final android.widget.TextView shareLabel2;
    public final android.widget.TextView shareLabel3;
    public final android.widget.TextView shareLabel4;
    public final android.widget.TextView shareLabel5;
    /**
     * Container for extra actions, kept below the largerLine divider.
     */
    public final android.widget.LinearLayout extraContainer;
    public final android.view.View largerLine;

    /**
     * Arguments are positional, and many share a type. A subclass passing them in a different
     * order would still compile but bind the wrong views.
     */
    protected FileShareBaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.LinearLayout root, android.widget.LinearLayout infoLayout, android.widget.TextView fileNameText, android.widget.TextView fileSizeText, android.widget.ImageView shareIcon1, android.widget.ImageView shareIcon2, android.widget.ImageView shareIcon3, android.widget.ImageView shareIcon4, android.widget.ImageView shareIcon5, android.widget.LinearLayout shareItem1, android.widget.LinearLayout shareItem2, android.widget.LinearLayout shareItem3, android.widget.LinearLayout shareItem4, android.widget.LinearLayout shareItem5, android.widget.TextView shareLabel1, android.widget.TextView shareLabel2, android.widget.TextView shareLabel3, android.widget.TextView shareLabel4, android.widget.TextView shareLabel5, android.widget.LinearLayout extraContainer, android.view.View largerLine) {
        // The superclass receives the component, root and local field count before any view field
        // is set.
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
        this.infoLayout = infoLayout;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.shareIcon1 = shareIcon1;
        this.shareIcon2 = shareIcon2;
        this.shareIcon3 = shareIcon3;
        this.shareIcon4 = shareIcon4;
        this.shareIcon5 = shareIcon5;
        this.shareItem1 = shareItem1;
        this.shareItem2 = shareItem2;
        this.shareItem3 = shareItem3;
        this.shareItem4 = shareItem4;
        this.shareItem5 = shareItem5;
        this.shareLabel1 = shareLabel1;
        this.shareLabel2 = shareLabel2;
        this.shareLabel3 = shareLabel3;
        this.shareLabel4 = shareLabel4;
        this.shareLabel5 = shareLabel5;
        this.extraContainer = extraContainer;
        this.largerLine = largerLine;
    }

}
