/*
 * Gives code typed access to the single text view of R.layout.custom_garanti_paymet_layout, and
 * builds the binding by inflating that layout or by binding a root view already inflated from it.
 * Inflate overloads funnel into ViewDataBinding.inflateInternal and bind overloads into
 * ViewDataBinding.bind, adding DataBindingUtil.getDefaultComponent() where no component is passed.
 * A subclass supplies the text view through the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.custom_garanti_paymet_layout that the code reads, each non-null once bound.
 */
public abstract class CustomGarantiPaymetLayoutBinding extends ViewDataBinding {
  /**
   * The only view exposed; setting its text is left to callers.
   */
  @NonNull
  public final TextView tvGarantiPaymentText;

  protected CustomGarantiPaymetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGarantiPaymentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGarantiPaymentText = tvGarantiPaymentText;
  }

  @NonNull
  public static CustomGarantiPaymetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_garanti_paymet_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CustomGarantiPaymetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; false leaves it detached and uses root
    // only for layout parameters.
    return ViewDataBinding.<CustomGarantiPaymetLayoutBinding>inflateInternal(inflater, R.layout.custom_garanti_paymet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomGarantiPaymetLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_garanti_paymet_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CustomGarantiPaymetLayoutBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means the root is inflated detached, without parent layout parameters.
    return ViewDataBinding.<CustomGarantiPaymetLayoutBinding>inflateInternal(inflater, R.layout.custom_garanti_paymet_layout, null, false, component);
  }

  public static CustomGarantiPaymetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CustomGarantiPaymetLayoutBinding bind(@NonNull View view, Object component) {
    // The cast relies on the base class building the binding registered for
    // custom_garanti_paymet_layout.
    return (CustomGarantiPaymetLayoutBinding)bind(component, view, R.layout.custom_garanti_paymet_layout);
  }
}
