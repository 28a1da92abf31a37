/*
 * Declares the binding type for activity_edit_address, which exposes no view fields, along with
 * factories that inflate that layout or bind an existing tree. The plain overloads add
 * DataBindingUtil's default component and hand off to the deprecated ones, which locate the
 * concrete class through ViewDataBinding.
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
 * Holds the views of R.layout.activity_edit_address that the code reads, each non-null once bound.
 */
public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  /**
   * No fields of its own. The subclass passes 0 for _localFieldCount since it observes nothing.
   */
  protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_address, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if DataBindingUtil maps activity_edit_address to a subclass of this
    // type.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_address, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent, so the top view gets no container layout parameters.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, null, false, component);
  }

  public static ActivityEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEditAddressBinding bind(@NonNull View view, Object component) {
    // The view must come from activity_edit_address, since the lookup uses that layout id.
    return (ActivityEditAddressBinding)bind(component, view, R.layout.activity_edit_address);
  }
}
