/*
 * Gives typed access to the store list layout's city spinner, two info text views, store
 * RecyclerView and the binding of its included toolbar. The binding is built by inflating
 * R.layout.activity_store or by attaching to a view already inflated from it. Factories without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to the overload
 * that takes one, ending in inflateInternal or the inherited bind. The protected constructor
 * receives the views from the concrete subclass and links the toolbar binding to this one.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_store that the code reads, each non-null once bound.
 */
public abstract class ActivityStoreBinding extends ViewDataBinding {
  @NonNull
  public final ApSpinner apsCities;

  @NonNull
  public final ApTextView atvNoStoreFoundInfo;

  @NonNull
  public final ApTextView atvStoreInfo;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * A binding object for the included toolbarbase layout rather than a view; the toolbar's views
   * are reached through its fields.
   */
  @NonNull
  public final ToolbarbaseBinding storeToolbar;

  protected ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApSpinner apsCities,
      ApTextView atvNoStoreFoundInfo,
      ApTextView atvStoreInfo,
      RecyclerView rvStores,
      ToolbarbaseBinding storeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apsCities = apsCities;
    this.atvNoStoreFoundInfo = atvNoStoreFoundInfo;
    this.atvStoreInfo = atvStoreInfo;
    this.rvStores = rvStores;
    this.storeToolbar = storeToolbar;
    // Runs only after storeToolbar is assigned; it marks this binding as the toolbar's container,
    // so rebind requests from the toolbar are handled through this binding.
    setContainedBinding(this.storeToolbar);
  }

  @NonNull
  public static ActivityStoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_store, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_store, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
  }

  public static ActivityStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStoreBinding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an activity_store layout.
    return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
  }
}
