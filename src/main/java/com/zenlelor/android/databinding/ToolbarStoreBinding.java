/*
 * Gives typed access to the views of the toolbar_store layout. It builds that layout's binding
 * either by inflating the layout or by attaching to a root that is already inflated. Each overload
 * without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. Those twins hand the layout id to ViewDataBinding, which creates the concrete
 * subclass, and that subclass fills the final fields once through the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDefactoLogo;

  @NonNull
  public final ImageView ivStoreClose;

  @NonNull
  public final ImageView ivStoreHide;

  /**
   * Holds the layout's root view itself rather than a child, because the concrete binding passes
   * its root here.
   */
  @NonNull
  public final AppBarLayout myAppBar;

  @NonNull
  public final RelativeLayout rlToolBarBackground;

  @NonNull
  public final Toolbar toolbarbase;

  /**
   * Only subclasses call this, with views already found in the inflated tree; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ToolbarStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDefactoLogo, ImageView ivStoreClose, ImageView ivStoreHide,
      AppBarLayout myAppBar, RelativeLayout rlToolBarBackground, Toolbar toolbarbase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDefactoLogo = ivDefactoLogo;
    this.ivStoreClose = ivStoreClose;
    this.ivStoreHide = ivStoreHide;
    this.myAppBar = myAppBar;
    this.rlToolBarBackground = rlToolBarBackground;
    this.toolbarbase = toolbarbase;
  }

  @NonNull
  public static ToolbarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given, it supplies layout params to the inflated root even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarStoreBinding>inflateInternal(inflater, R.layout.toolbar_store, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarStoreBinding>inflateInternal(inflater, R.layout.toolbar_store, null, false, component);
  }

  public static ToolbarStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated toolbar_store layout, and the cast assumes the
    // binding built for it is of this type.
    return (ToolbarStoreBinding)bind(component, view, R.layout.toolbar_store);
  }
}
