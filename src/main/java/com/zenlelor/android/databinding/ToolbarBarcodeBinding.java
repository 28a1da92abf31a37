/*
 * Offers typed access to toolbar_barcode by inflating the layout or by wrapping an already
 * inflated view. Each route returns a ToolbarBarcodeBinding. Non-deprecated overloads supply
 * DataBindingUtil's default component and call deprecated twins, which pass
 * R.layout.toolbar_barcode to ViewDataBinding. Because no view fields are declared, callers work
 * only with the root held by ViewDataBinding.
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
 * Holds the views of R.layout.toolbar_barcode that the code reads, each non-null once bound.
 */
public abstract class ToolbarBarcodeBinding extends ViewDataBinding {
  /**
   * Invoked only by a subclass; arguments go unchanged to ViewDataBinding.
   */
  protected ToolbarBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Reuses the four-argument overload so the layout id appears once along this route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.toolbar_barcode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ToolbarBarcodeBinding>inflateInternal(inflater, R.layout.toolbar_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBarcodeBinding inflate(LayoutInflater inflater) {
    // Returns an unattached root; attaching it is the caller's task.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.toolbar_barcode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarBarcodeBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attach false keeps the view out of any hierarchy.
    return ViewDataBinding.<ToolbarBarcodeBinding>inflateInternal(inflater, R.layout.toolbar_barcode, null, false, component);
  }

  public static ToolbarBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolbarBarcodeBinding bind(@NonNull View view, Object component) {
    // The cast expects the library to return the binding class registered for toolbar_barcode.
    return (ToolbarBarcodeBinding)bind(component, view, R.layout.toolbar_barcode);
  }
}
