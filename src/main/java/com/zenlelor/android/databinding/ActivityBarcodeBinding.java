/*
 * Holds typed references to the TabLayout, the ViewPager and the included toolbar_barcode binding
 * of R.layout.activity_barcode. It provides factories to inflate that layout or to attach to an
 * existing view tree from it. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), and the others let ViewDataBinding create the concrete
 * subclass.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlSlidingTabsBarcode;

  /**
   * Binding of the included toolbar_barcode layout rather than a view; its views are reached
   * through its own fields.
   */
  @NonNull
  public final ToolbarBarcodeBinding toolbarBarcode;

  @NonNull
  public final ViewPager viewPagerContainer;

  /**
   * Argument order must match what the subclass passes: the tab layout, then the toolbar binding,
   * then the pager.
   */
  protected ActivityBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tlSlidingTabsBarcode, ToolbarBarcodeBinding toolbarBarcode,
      ViewPager viewPagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlSlidingTabsBarcode = tlSlidingTabsBarcode;
    this.toolbarBarcode = toolbarBarcode;
    // Links the toolbar binding to this one so its rebind requests are handled by the parent.
    setContainedBinding(this.toolbarBarcode);
    this.viewPagerContainer = viewPagerContainer;
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_barcode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated root joins root immediately or only takes its
    // layout parameters.
    return ViewDataBinding.<ActivityBarcodeBinding>inflateInternal(inflater, R.layout.activity_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_barcode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBarcodeBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityBarcodeBinding>inflateInternal(inflater, R.layout.activity_barcode, null, false, component);
  }

  public static ActivityBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBarcodeBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from R.layout.activity_barcode.
    return (ActivityBarcodeBinding)bind(component, view, R.layout.activity_barcode);
  }
}
