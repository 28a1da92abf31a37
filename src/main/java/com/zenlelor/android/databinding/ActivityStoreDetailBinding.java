/*
 * Gives typed access to the store detail layout's back, address, name and phone text views, its
 * MapView, and the binding of its included toolbar. The binding is built by inflating
 * R.layout.activity_store_detail or by attaching to a view already inflated from it. Factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one, which calls inflateInternal or the inherited bind. The concrete subclass supplies all
 * six objects to the protected constructor, which then links the toolbar binding to this one.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.maps.MapView;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_store_detail that the code reads, each non-null once bound.
 */
public abstract class ActivityStoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvBack;

  @NonNull
  public final ApTextView atvStoreAddress;

  @NonNull
  public final ApTextView atvStoreName;

  @NonNull
  public final ApTextView atvStorePhone;

  @NonNull
  public final MapView mapView;

  /**
   * A binding object for the included toolbarbase layout, not a view.
   */
  @NonNull
  public final ToolbarbaseBinding storeDetailToolbar;

  protected ActivityStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvBack,
      ApTextView atvStoreAddress,
      ApTextView atvStoreName,
      ApTextView atvStorePhone,
      MapView mapView,
      ToolbarbaseBinding storeDetailToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvBack = atvBack;
    this.atvStoreAddress = atvStoreAddress;
    this.atvStoreName = atvStoreName;
    this.atvStorePhone = atvStorePhone;
    this.mapView = mapView;
    this.storeDetailToolbar = storeDetailToolbar;
    // Must follow the assignment above; makes this binding the toolbar binding's container, so the
    // toolbar's rebind requests go through this binding.
    setContainedBinding(this.storeDetailToolbar);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_store_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityStoreDetailBinding>inflateInternal(inflater, R.layout.activity_store_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_store_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityStoreDetailBinding>inflateInternal(inflater, R.layout.activity_store_detail, null, false, component);
  }

  public static ActivityStoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStoreDetailBinding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an activity_store_detail layout.
    return (ActivityStoreDetailBinding)bind(component, view, R.layout.activity_store_detail);
  }
}
