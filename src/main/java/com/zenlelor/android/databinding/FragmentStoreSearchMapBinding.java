/*
 * Gives fragment_store_search_map the same static inflate and bind entry points as the other
 * layouts but declares no view fields. Callers therefore reach its views only through getRoot() or
 * their own lookups. Each entry point passes R.layout.fragment_store_search_map to
 * ViewDataBinding's helpers, which return a concrete subclass. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent() and forward to the overloads that take one.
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
 * Holds the views of R.layout.fragment_store_search_map that the code reads, each non-null once bound.
 */
public abstract class FragmentStoreSearchMapBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the class holds no view fields; only the component, root and
   * observed-field count reach ViewDataBinding.
   */
  protected FragmentStoreSearchMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentStoreSearchMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_map, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStoreSearchMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, a non-null root only provides LayoutParams for the inflated view.
    // With true, the view is also added to root.
    return ViewDataBinding.<FragmentStoreSearchMapBinding>inflateInternal(inflater, R.layout.fragment_store_search_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreSearchMapBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root view has no LayoutParams until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_map, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStoreSearchMapBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentStoreSearchMapBinding>inflateInternal(inflater, R.layout.fragment_store_search_map, null, false, component);
  }

  public static FragmentStoreSearchMapBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_store_search_map, because the layout id
    // below is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentStoreSearchMapBinding bind(@NonNull View view, Object component) {
    // The cast narrows the ViewDataBinding returned by the library to this type.
    return (FragmentStoreSearchMapBinding)bind(component, view, R.layout.fragment_store_search_map);
  }
}
