/*
 * Exposes the thirteen views of fragment_tabbed_scanning that code reads: ten buttons named for
 * the digits 0 to 9, a back button, a search button and a text view. Static inflate and bind
 * factories resolve R.layout.fragment_tabbed_scanning through ViewDataBinding. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.fragment_tabbed_scanning that the code reads, each non-null once bound.
 */
public abstract class FragmentTabbedScanningBinding extends ViewDataBinding {
  /**
   * Each button field is final and assigned once in the constructor. The subclass passes them in
   * ID-table order, from slot 1 for buttonBarcode0 through slot 12 for buttonBarcodeSearch.
   */
  @NonNull
  public final Button buttonBarcode0;

  @NonNull
  public final Button buttonBarcode1;

  @NonNull
  public final Button buttonBarcode2;

  @NonNull
  public final Button buttonBarcode3;

  @NonNull
  public final Button buttonBarcode4;

  @NonNull
  public final Button buttonBarcode5;

  @NonNull
  public final Button buttonBarcode6;

  @NonNull
  public final Button buttonBarcode7;

  @NonNull
  public final Button buttonBarcode8;

  @NonNull
  public final Button buttonBarcode9;

  @NonNull
  public final Button buttonBarcodeBack;

  @NonNull
  public final Button buttonBarcodeSearch;

  /**
   * Typed as TextView; the subclass fills it from slot 13.
   */
  @NonNull
  public final TextView textViewBarcodeField;

  /**
   * Parameter order is positional. All twelve buttons share one type, so swapping two Button
   * arguments would still compile and silently assign the wrong views.
   */
  protected FragmentTabbedScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBarcode0,
      Button buttonBarcode1,
      Button buttonBarcode2,
      Button buttonBarcode3,
      Button buttonBarcode4,
      Button buttonBarcode5,
      Button buttonBarcode6,
      Button buttonBarcode7,
      Button buttonBarcode8,
      Button buttonBarcode9,
      Button buttonBarcodeBack,
      Button buttonBarcodeSearch,
      TextView textViewBarcodeField) {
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
    // Attaches to root only when attachToRoot is true; a non-null root still supplies layout
    // parameters.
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
    // Uses no parent, so the layout's root layout parameters are dropped and the view is returned
    // detached.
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
    // Falls back on the default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTabbedScanningBinding bind(@NonNull View view, Object component) {
    // The cast assumes view came from fragment_tabbed_scanning, so that the binding built for it
    // is of this type.
    return (FragmentTabbedScanningBinding)bind(component, view, R.layout.fragment_tabbed_scanning);
  }
}
