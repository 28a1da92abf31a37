/*
 * Gives typed access to the back view and the checkout web view of the hybrid checkout screen. It
 * creates the binding by inflating R.layout.activity_hybrid_checkout or by attaching to an
 * existing view. Convenience overloads add the default binding component and hand off to
 * deprecated ones that pass the layout id to ViewDataBinding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.activity_hybrid_checkout that the code reads, each non-null once bound.
 */
public abstract class ActivityHybridCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final View vBack;

  @NonNull
  public final WebView wvCheckout;

  /**
   * Subclass constructors pass in the two views they looked up; these stay fixed in final fields.
   */
  protected ActivityHybridCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vBack,
      WebView wvCheckout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vBack = vBack;
    this.wvCheckout = wvCheckout;
  }

  @NonNull
  public static ActivityHybridCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_hybrid_checkout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHybridCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree joins root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityHybridCheckoutBinding>inflateInternal(inflater, R.layout.activity_hybrid_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHybridCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_hybrid_checkout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHybridCheckoutBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<ActivityHybridCheckoutBinding>inflateInternal(inflater, R.layout.activity_hybrid_checkout, null, false, component);
  }

  public static ActivityHybridCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHybridCheckoutBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an activity_hybrid_checkout layout.
    return (ActivityHybridCheckoutBinding)bind(component, view, R.layout.activity_hybrid_checkout);
  }
}
