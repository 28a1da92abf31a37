/*
 * Gives typed access to the sub information page layout's RecyclerView and to the binding of its
 * included toolbar. The binding is built by inflating R.layout.activity_sub_information_page or by
 * attaching to a view already inflated from it. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, which ends in
 * inflateInternal or the inherited bind. The protected constructor stores both objects and links
 * the toolbar binding to this one.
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
 * Holds the views of R.layout.activity_sub_information_page that the code reads, each non-null once bound.
 */
public abstract class ActivitySubInformationPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSubInformationPage;

  /**
   * A binding object for the included toolbarbase layout, not a view.
   */
  @NonNull
  public final ToolbarbaseBinding subInformationPageToolbar;

  protected ActivitySubInformationPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSubInformationPage,
      ToolbarbaseBinding subInformationPageToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSubInformationPage = rvSubInformationPage;
    this.subInformationPageToolbar = subInformationPageToolbar;
    // Needs subInformationPageToolbar already assigned; makes this binding its container, so the
    // toolbar's rebind requests go through this binding.
    setContainedBinding(this.subInformationPageToolbar);
  }

  @NonNull
  public static ActivitySubInformationPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_sub_information_page, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySubInformationPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySubInformationPageBinding>inflateInternal(inflater, R.layout.activity_sub_information_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubInformationPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_sub_information_page, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySubInformationPageBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySubInformationPageBinding>inflateInternal(inflater, R.layout.activity_sub_information_page, null, false, component);
  }

  public static ActivitySubInformationPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySubInformationPageBinding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an activity_sub_information_page layout.
    return (ActivitySubInformationPageBinding)bind(component, view, R.layout.activity_sub_information_page);
  }
}
