/*
 * Gives typed access to the five id-carrying views of the filter screen and creates the binding by
 * inflating R.layout.activity_filter or by attaching to a view that is already inflated. Each
 * convenience inflate or bind overload supplies DataBindingUtil's default component and hands off
 * to a deprecated overload, which passes the layout id to ViewDataBinding. The object returned is
 * a subclass instance whose constructor has already filled these final view fields.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_filter that the code reads, each non-null once bound.
 */
public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvCancel;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final LinearLayout llFilterPage;

  @NonNull
  public final LinearLayout llFilters;

  @NonNull
  public final NestedScrollView svFilter;

  /**
   * Subclasses look the views up and pass them in. Each view is stored once in a final field, so a
   * binding never points at a different view later.
   */
  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvCancel,
      Button btnFilter,
      LinearLayout llFilterPage,
      LinearLayout llFilters,
      NestedScrollView svFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvCancel = atvCancel;
    this.btnFilter = btnFilter;
    this.llFilterPage = llFilterPage;
    this.llFilters = llFilters;
    this.svFilter = svFilter;
  }

  @NonNull
  public static ActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_filter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFilterBinding inflate(LayoutInflater inflater, Object component) {
    // The null parent means the root view gets no parent layout parameters and is returned
    // unattached.
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, null, false, component);
  }

  public static ActivityFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFilterBinding bind(@NonNull View view, Object component) {
    // The cast holds only if view is the root of an activity_filter layout. The layout id tells
    // ViewDataBinding which binding type to build.
    return (ActivityFilterBinding)bind(component, view, R.layout.activity_filter);
  }
}
