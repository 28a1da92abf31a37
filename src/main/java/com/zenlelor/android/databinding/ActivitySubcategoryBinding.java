/*
 * Gives code typed access to the expandable list and the included toolbar of the subcategory
 * screen, and builds the binding either by inflating R.layout.activity_subcategory or by attaching
 * to an already inflated root view. Each inflate overload ends in ViewDataBinding.inflateInternal
 * and each bind overload in ViewDataBinding.bind. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). A concrete subclass passes the looked-up views
 * through the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.activity_subcategory that the code reads, each non-null once bound.
 */
public abstract class ActivitySubcategoryBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView elvSubCategory;

  /**
   * A binding object for the included toolbar layout rather than a view, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarbaseBinding subCategoryToolbar;

  protected ActivitySubcategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView elvSubCategory,
      ToolbarbaseBinding subCategoryToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elvSubCategory = elvSubCategory;
    this.subCategoryToolbar = subCategoryToolbar;
    // Marks the toolbar binding as contained in this one, so a rebind it requests is routed
    // through this binding rather than scheduled on its own.
    setContainedBinding(this.subCategoryToolbar);
  }

  @NonNull
  public static ActivitySubcategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_subcategory, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySubcategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivitySubcategoryBinding>inflateInternal(inflater, R.layout.activity_subcategory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubcategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_subcategory, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySubcategoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySubcategoryBinding>inflateInternal(inflater, R.layout.activity_subcategory, null, false, component);
  }

  public static ActivitySubcategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySubcategoryBinding bind(@NonNull View view, Object component) {
    return (ActivitySubcategoryBinding)bind(component, view, R.layout.activity_subcategory);
  }
}
