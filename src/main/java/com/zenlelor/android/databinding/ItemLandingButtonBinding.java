/*
 * Gives typed entry points for building or wrapping an R.layout.item_landing_button view tree. The
 * overloads without a component fill in DataBindingUtil's default one and forward to the
 * deprecated overloads, which call ViewDataBinding with this layout id. No view fields are
 * declared, so callers reach the views only through the root.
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
 * Holds the views of R.layout.item_landing_button that the code reads, each non-null once bound.
 */
public abstract class ItemLandingButtonBinding extends ViewDataBinding {
  /**
   * Hands the local field count to ViewDataBinding unchanged; the subclass in this package passes
   * 0 because nothing is observed.
   */
  protected ItemLandingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLandingButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_landing_button, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemLandingButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLandingButtonBinding>inflateInternal(inflater, R.layout.item_landing_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLandingButtonBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the result is detached and the top element's layout attributes have
    // no parent to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_landing_button, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemLandingButtonBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemLandingButtonBinding>inflateInternal(inflater, R.layout.item_landing_button, null, false, component);
  }

  public static ItemLandingButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemLandingButtonBinding bind(@NonNull View view, Object component) {
    // The cast only holds for a view inflated from item_landing_button, since the layout id
    // selects the binding class that is built.
    return (ItemLandingButtonBinding)bind(component, view, R.layout.item_landing_button);
  }
}
