/*
 * Builds the binding for R.layout.bottom_size_select, which exposes no views, leaving callers to
 * search the root from getRoot(). All four inflate overloads end in
 * ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.bottom_size_select that the code reads, each non-null once bound.
 */
public abstract class BottomSizeSelectBinding extends ViewDataBinding {
  /**
   * No view parameters, as the layout has no id-tagged views to hand over.
   */
  protected BottomSizeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomSizeSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bottom_size_select, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BottomSizeSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; false leaves it detached and borrows only
    // layout parameters from root.
    return ViewDataBinding.<BottomSizeSelectBinding>inflateInternal(inflater, R.layout.bottom_size_select, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSizeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bottom_size_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BottomSizeSelectBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false inflates a detached root without parent layout
    // parameters.
    return ViewDataBinding.<BottomSizeSelectBinding>inflateInternal(inflater, R.layout.bottom_size_select, null, false, component);
  }

  public static BottomSizeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BottomSizeSelectBinding bind(@NonNull View view, Object component) {
    // The view is expected to be the root of a bottom_size_select layout.
    return (BottomSizeSelectBinding)bind(component, view, R.layout.bottom_size_select);
  }
}
