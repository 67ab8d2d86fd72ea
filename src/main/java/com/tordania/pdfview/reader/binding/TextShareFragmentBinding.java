/*
 * Holds the views of the text share layout and the TextShareVM for a subclass. The subclass builds
 * the bindings array, casts its entries and passes them to the protected constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view in a final field. The subclass's setViewModel then fills mTextShareVM.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.shell.share.TextShareVM;

/**
 * Base for the text-share layout bindings. It holds the view references and the TextShareVM that a
 * subclass stores through setViewModel.
 */
public abstract class TextShareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameQr;

  @NonNull
  public final FrameLayout frameWechat;

  @NonNull
  public final FrameLayout frameCopy;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final FrameLayout frameSave;

  @NonNull
  public final FrameLayout frameMore;

  /**
   * This class never assigns it, so it stays null until a subclass stores a model.
   */
  @Bindable
  protected TextShareVM mTextShareVM;

  /**
   * _localFieldCount is how many observables the subclass may register. The views arrive already
   * cast from the subclass's bindings array.
   */
  protected TextShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameQr, FrameLayout frameWechat, FrameLayout frameCopy,
      LinearLayout bottomMenu, FrameLayout frameSave, FrameLayout frameMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameQr = frameQr;
    this.frameWechat = frameWechat;
    this.frameCopy = frameCopy;
    this.bottomMenu = bottomMenu;
    this.frameSave = frameSave;
    this.frameMore = frameMore;
  }

  public abstract void setViewModel(@Nullable TextShareVM viewModel);
}
