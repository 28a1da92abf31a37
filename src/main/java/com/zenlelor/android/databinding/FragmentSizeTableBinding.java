/*
 * Exposes the single WebView of fragment_size_table as a final field and provides static inflate
 * and bind entry points. Every entry point passes R.layout.fragment_size_table to
 * ViewDataBinding's helpers, which return a concrete subclass. That subclass's constructor assigns
 * wvSizeTable from the inflated tree.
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
 * Holds the views of R.layout.fragment_size_table that the code reads, each non-null once bound.
 */
public abstract class FragmentSizeTableBinding extends ViewDataBinding {
  /**
   * Assigned once. Loading content and configuring the WebView are left to the code that holds the
   * binding.
   */
  @NonNull
  public final WebView wvSizeTable;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields;
   * FragmentSizeTableBindingImpl passes 0.
   */
  protected FragmentSizeTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvSizeTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvSizeTable = wvSizeTable;
  }

  @NonNull
  public static FragmentSizeTableBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_size_table, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSizeTableBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, a non-null root only provides LayoutParams for the inflated view.
    // With true, the view is also added to root.
    return ViewDataBinding.<FragmentSizeTableBinding>inflateInternal(inflater, R.layout.fragment_size_table, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSizeTableBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated root has no LayoutParams until it is placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_size_table, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSizeTableBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSizeTableBinding>inflateInternal(inflater, R.layout.fragment_size_table, null, false, component);
  }

  public static FragmentSizeTableBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_size_table, because the layout id below is
    // fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSizeTableBinding bind(@NonNull View view, Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FragmentSizeTableBinding)bind(component, view, R.layout.fragment_size_table);
  }
}
