/*
 * Exposes the drawer layout's views as public final fields, along with the DrawerVM they are bound
 * to. The views are a drawer, a close button, a side icon, a tab row and two view stubs. The
 * constructor only stores views a subclass has already looked up. That subclass also does the
 * wiring and rebinding and supplies setViewModel.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.outline.DrawerVM;

public abstract class AnnotationDrawerBinding extends ViewDataBinding {

    public final ViewStubProxy bookmarkStub;

    public final ViewStubProxy catalogStub;

    public final ImageView closeButton;

    public final DrawerLayout drawerLayout;

    public final ImageView sideIcon;

    public final ConstraintLayout sideLayout;

    public final TextView tabLine;

    public final TextView tabMoveLine;

    public final LinearLayout topLayout;

    @Bindable
    protected DrawerVM mViewModel;

    /**
     * Arguments are positional and several share a type (two ImageViews, two ViewStubProxy
     * objects, two TextViews), so passing two of them swapped compiles but stores the wrong view
     * in a field.
     */
    protected AnnotationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
                                      , android.widget.ImageView closeButton
                                      , ViewStubProxy bookmarkStub
                                      , ViewStubProxy catalogStub
                                      , android.support.v4.widget.DrawerLayout drawerLayout
                                      , android.widget.ImageView sideIcon
                                      , android.support.constraint.ConstraintLayout sideLayout
                                      , android.widget.TextView tabLine
                                      , android.widget.TextView tabMoveLine
                                      , android.widget.LinearLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.bookmarkStub = bookmarkStub;
        this.catalogStub = catalogStub;
        this.drawerLayout = drawerLayout;
        this.sideIcon = sideIcon;
        this.sideLayout = sideLayout;
        this.tabLine = tabLine;
        this.tabMoveLine = tabMoveLine;
        this.topLayout = topLayout;
    }

    public abstract void setViewModel(com.tordania.pdfview.reader.shell.outline.DrawerVM viewModel);
}
