package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.fragment_tabbed_scanning that the code reads, each non-null once bound.
 */
public abstract class FragmentTabbedScanningBinding extends ViewDataBinding {
  @NonNull
  public final View buttonBarcode0;

  @NonNull
  public final View buttonBarcode1;

  @NonNull
  public final View buttonBarcode2;

  @NonNull
  public final View buttonBarcode3;

  @NonNull
  public final View buttonBarcode4;

  @NonNull
  public final View buttonBarcode5;

  @NonNull
  public final View buttonBarcode6;

  @NonNull
  public final View buttonBarcode7;

  @NonNull
  public final View buttonBarcode8;

  @NonNull
  public final View buttonBarcode9;

  @NonNull
  public final View buttonBarcodeBack;

  @NonNull
  public final View buttonBarcodeSearch;

  @NonNull
  public final View textViewBarcodeField;

  protected FragmentTabbedScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonBarcode0,
      View buttonBarcode1,
      View buttonBarcode2,
      View buttonBarcode3,
      View buttonBarcode4,
      View buttonBarcode5,
      View buttonBarcode6,
      View buttonBarcode7,
      View buttonBarcode8,
      View buttonBarcode9,
      View buttonBarcodeBack,
      View buttonBarcodeSearch,
      View textViewBarcodeField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBarcode0 = buttonBarcode0;
    this.buttonBarcode1 = buttonBarcode1;
    this.buttonBarcode2 = buttonBarcode2;
    this.buttonBarcode3 = buttonBarcode3;
    this.buttonBarcode4 = buttonBarcode4;
    this.buttonBarcode5 = buttonBarcode5;
    this.buttonBarcode6 = buttonBarcode6;
    this.buttonBarcode7 = buttonBarcode7;
    this.buttonBarcode8 = buttonBarcode8;
    this.buttonBarcode9 = buttonBarcode9;
    this.buttonBarcodeBack = buttonBarcodeBack;
    this.buttonBarcodeSearch = buttonBarcodeSearch;
    this.textViewBarcodeField = textViewBarcodeField;
  }

  @NonNull
  public static FragmentTabbedScanningBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_scanning, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabbedScanningBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentTabbedScanningBinding>inflateInternal(inflater, R.layout.fragment_tabbed_scanning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabbedScanningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_scanning, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabbedScanningBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentTabbedScanningBinding>inflateInternal(inflater, R.layout.fragment_tabbed_scanning, null, false, component);
  }

  public static FragmentTabbedScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTabbedScanningBinding bind(@NonNull View view, Object component) {
    return (FragmentTabbedScanningBinding)bind(component, view, R.layout.fragment_tabbed_scanning);
  }
}
