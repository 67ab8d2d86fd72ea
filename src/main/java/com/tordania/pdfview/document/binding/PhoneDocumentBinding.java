/*
 * Abstract binding for the phone document screen. It exposes the path bar, its scroll view, the
 * path and add-folder texts, an included DocumentListBinding, the OK button and the toolbar as
 * final fields, and holds the bindable PhoneViewModel that subclasses set.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneViewModel;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class PhoneDocumentBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can store the model given to setViewModel.
     */
    @Bindable
    protected PhoneViewModel viewModel;

    public final LinearLayout pathLayout;
    public final BouncyHorizontalScrollView directoryScroll;
    public final TextView firstPathText;
    public final TextView imgAddFolder;
    public final DocumentListBinding fragmentHome;
    public final TextView okButton;
    public final KSToolbar toolbar;

    protected PhoneDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout pathLayout, BouncyHorizontalScrollView directoryScroll, TextView folderPath, TextView addFolder, DocumentListBinding fragmentHome, TextView okButton, KSToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pathLayout = pathLayout;
        this.directoryScroll = directoryScroll;
        // The parameter folderPath becomes firstPathText and addFolder becomes imgAddFolder.
        this.firstPathText = folderPath;
        this.imgAddFolder = addFolder;
        this.fragmentHome = fragmentHome;
        // Marks the included list binding as a child of this one, so its rebinds are routed
        // through this binding. The field must be assigned first because the call reads it.
        setContainedBinding(this.fragmentHome);
        this.okButton = okButton;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass, which decides whether setting the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PhoneViewModel viewModel);
}
