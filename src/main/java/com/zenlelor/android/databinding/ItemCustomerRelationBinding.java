/*
 * Offers inflate and bind factories for item_customer_relation; the binding type itself carries no
 * view fields. The shorter overloads add DataBindingUtil.getDefaultComponent() and call the longer
 * ones. Those give R.layout.item_customer_relation to ViewDataBinding, which builds the concrete
 * binding.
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
 * Holds the views of R.layout.item_customer_relation that the code reads, each non-null once bound.
 */
public abstract class ItemCustomerRelationBinding extends ViewDataBinding {
  /**
   * Only the base arguments are taken because no views are exposed; the field count is handed to
   * ViewDataBinding as is.
   */
  protected ItemCustomerRelationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCustomerRelationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent() returns null unless a component was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_customer_relation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCustomerRelationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCustomerRelationBinding>inflateInternal(inflater, R.layout.item_customer_relation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerRelationBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the view is not attached and the root's XML layout parameters are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_customer_relation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCustomerRelationBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemCustomerRelationBinding>inflateInternal(inflater, R.layout.item_customer_relation, null, false, component);
  }

  public static ItemCustomerRelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCustomerRelationBinding bind(@NonNull View view, Object component) {
    // The cast is valid only for a view inflated from item_customer_relation.
    return (ItemCustomerRelationBinding)bind(component, view, R.layout.item_customer_relation);
  }
}
