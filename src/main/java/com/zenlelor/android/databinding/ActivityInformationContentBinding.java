/*
 * Gives typed access to the information content screen's text view, plain view, recycler view and
 * included toolbar. It creates the binding by inflating R.layout.activity_information_content or
 * by attaching to an existing view. The toolbar is a binding nested in this one and registered as
 * its child in the constructor. Convenience overloads add the default component and hand off to
 * deprecated ones that pass the layout id to ViewDataBinding.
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
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_information_content that the code reads, each non-null once bound.
 */
public abstract class ActivityInformationContentBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvSinglePage;

  /**
   * This is a binding, not a view: reach the toolbar's own views through its fields or getRoot().
   */
  @NonNull
  public final ToolbarbaseBinding informationContentToolbar;

  /**
   * Declared as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View nsSinglePage;

  @NonNull
  public final RecyclerView rvInformationContent;

  protected ActivityInformationContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvSinglePage,
      ToolbarbaseBinding informationContentToolbar,
      View nsSinglePage,
      RecyclerView rvInformationContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvSinglePage = atvSinglePage;
    this.informationContentToolbar = informationContentToolbar;
    // Makes this binding the toolbar's container, so the toolbar's pending bindings run through
    // this one. It needs the field to be assigned first.
    setContainedBinding(this.informationContentToolbar);
    this.nsSinglePage = nsSinglePage;
    this.rvInformationContent = rvInformationContent;
  }

  @NonNull
  public static ActivityInformationContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_information_content, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInformationContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree joins root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityInformationContentBinding>inflateInternal(inflater, R.layout.activity_information_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_information_content, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInformationContentBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root comes back unattached.
    return ViewDataBinding.<ActivityInformationContentBinding>inflateInternal(inflater, R.layout.activity_information_content, null, false, component);
  }

  public static ActivityInformationContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityInformationContentBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an activity_information_content layout.
    return (ActivityInformationContentBinding)bind(component, view, R.layout.activity_information_content);
  }
}
