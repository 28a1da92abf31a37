/*
 * Gives typed access to the views of activity_sort: a cancel text view, two linear layouts and a
 * relative layout. The inflate and bind overloads all resolve to ViewDataBinding or
 * DataBindingUtil calls keyed by R.layout.activity_sort. They fill in DataBindingUtil's default
 * component when the caller omits one. The layout includes no other binding, so the constructor
 * only assigns the four final fields.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_sort that the code reads, each non-null once bound.
 */
public abstract class ActivitySortBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvSortCancel;

  @NonNull
  public final LinearLayout llOptionContainer;

  @NonNull
  public final LinearLayout llSortContainer;

  @NonNull
  public final RelativeLayout rlSort;

  protected ActivitySortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvSortCancel,
      LinearLayout llOptionContainer,
      LinearLayout llSortContainer,
      RelativeLayout rlSort) {
    // No setContainedBinding call follows, because none of these fields is itself a binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.atvSortCancel = atvSortCancel;
    this.llOptionContainer = llOptionContainer;
    this.llSortContainer = llSortContainer;
    this.rlSort = rlSort;
  }

  @NonNull
  public static ActivitySortBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form defers to the four-argument one and supplies DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_sort, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySortBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySortBinding>inflateInternal(inflater, R.layout.activity_sort, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_sort, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySortBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivitySortBinding>inflateInternal(inflater, R.layout.activity_sort, null, false, component);
  }

  public static ActivitySortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySortBinding bind(@NonNull View view, Object component) {
    // The layout id determines the binding class that the library builds, which is what this cast
    // expects.
    return (ActivitySortBinding)bind(component, view, R.layout.activity_sort);
  }
}
