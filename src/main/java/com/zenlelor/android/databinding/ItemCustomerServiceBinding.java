/*
 * Offers the inflate and bind entry points for item_customer_service; the binding type exposes no
 * views. Each overload without a component supplies DataBindingUtil.getDefaultComponent() to its
 * partner. The partners pass R.layout.item_customer_service to ViewDataBinding, which creates the
 * concrete binding.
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
 * Holds the views of R.layout.item_customer_service that the code reads, each non-null once bound.
 */
public abstract class ItemCustomerServiceBinding extends ViewDataBinding {
  /**
   * Nothing beyond the base arguments is needed, because the type declares no fields.
   */
  protected ItemCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout parameters; the view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_customer_service, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCustomerServiceBinding>inflateInternal(inflater, R.layout.item_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, returning a detached view whose root XML layout parameters are
    // ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_customer_service, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCustomerServiceBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemCustomerServiceBinding>inflateInternal(inflater, R.layout.item_customer_service, null, false, component);
  }

  public static ItemCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCustomerServiceBinding bind(@NonNull View view, Object component) {
    // The cast relies on view having been inflated from item_customer_service.
    return (ItemCustomerServiceBinding)bind(component, view, R.layout.item_customer_service);
  }
}
