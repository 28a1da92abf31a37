/*
 * Gives typed access to the installment options screen's two text views, its bank container and
 * its included toolbar. It creates the binding by inflating R.layout.activity_installment_options
 * or by attaching to an existing view. The toolbar is a binding nested in this one and registered
 * as its child in the constructor. Convenience overloads add the default component and hand off to
 * deprecated ones that pass the layout id to ViewDataBinding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_installment_options that the code reads, each non-null once bound.
 */
public abstract class ActivityInstallmentOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView aptInstallmentBack;

  @NonNull
  public final ApTextView atvSubTotal;

  /**
   * This is a binding, not a view: reach the toolbar's own views through its fields or getRoot().
   */
  @NonNull
  public final ToolbarbaseBinding installmentToolbar;

  /**
   * A LinearLayout, so child views can be added to or removed from it at run time.
   */
  @NonNull
  public final LinearLayout llBankContainer;

  protected ActivityInstallmentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView aptInstallmentBack,
      ApTextView atvSubTotal,
      ToolbarbaseBinding installmentToolbar,
      LinearLayout llBankContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aptInstallmentBack = aptInstallmentBack;
    this.atvSubTotal = atvSubTotal;
    this.installmentToolbar = installmentToolbar;
    // Makes this binding the toolbar's container, so the toolbar's pending bindings run through
    // this one. It needs the field to be assigned first.
    setContainedBinding(this.installmentToolbar);
    this.llBankContainer = llBankContainer;
  }

  @NonNull
  public static ActivityInstallmentOptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_installment_options, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInstallmentOptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree joins root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityInstallmentOptionsBinding>inflateInternal(inflater, R.layout.activity_installment_options, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstallmentOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_installment_options, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInstallmentOptionsBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root comes back unattached.
    return ViewDataBinding.<ActivityInstallmentOptionsBinding>inflateInternal(inflater, R.layout.activity_installment_options, null, false, component);
  }

  public static ActivityInstallmentOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityInstallmentOptionsBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an activity_installment_options layout.
    return (ActivityInstallmentOptionsBinding)bind(component, view, R.layout.activity_installment_options);
  }
}
