/*
 * Exposes the RecyclerView of fragment_store_search_list as a final field. It provides static
 * inflate and bind methods that all hand R.layout.fragment_store_search_list to ViewDataBinding's
 * helpers. The helpers return a concrete subclass whose constructor assigns rvStoreSearchList
 * once. The overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to the ones that take it.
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

/**
 * Holds the views of R.layout.fragment_store_search_list that the code reads, each non-null once bound.
 */
public abstract class FragmentStoreSearchListBinding extends ViewDataBinding {
  /**
   * Assigned once. No adapter or layout manager is set by the binding, so the code that holds it
   * must supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvStoreSearchList;

  /**
   * Subclasses pass the RecyclerView already found in the inflated tree.
   * FragmentStoreSearchListBindingImpl passes 0 for _localFieldCount.
   */
  protected FragmentStoreSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvStoreSearchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStoreSearchList = rvStoreSearchList;
  }

  @NonNull
  public static FragmentStoreSearchListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStoreSearchListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // A non-null root with attachToRoot false only supplies LayoutParams; with true, the inflated
    // view is also added to root.
    return ViewDataBinding.<FragmentStoreSearchListBinding>inflateInternal(inflater, R.layout.fragment_store_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreSearchListBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root view has no LayoutParams until added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStoreSearchListBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentStoreSearchListBinding>inflateInternal(inflater, R.layout.fragment_store_search_list, null, false, component);
  }

  public static FragmentStoreSearchListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_store_search_list, because the layout id
    // below is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentStoreSearchListBinding bind(@NonNull View view, Object component) {
    // The cast narrows the library's result to this binding type.
    return (FragmentStoreSearchListBinding)bind(component, view, R.layout.fragment_store_search_list);
  }
}
