/*
 * Gives fragment code final references to the 13 views of the click-and-collect checkout layout:
 * city and store spinners, selected store text, name, surname and phone inputs, a validation
 * StateView and the payment button. Factories work as in the address binding. Each one resolves
 * R.layout.fragment_checkout_click_and_collect and goes through ViewDataBinding helpers to get the
 * concrete subclass, and each field is set once in the constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customviews.StateView;

/**
 * Abstract; FragmentCheckoutClickAndCollectBindingImpl supplies the views by id.
 */
public abstract class FragmentCheckoutClickAndCollectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoToPaymentPage;

  @NonNull
  public final ApEditText etName;

  @NonNull
  public final ApEditText etPhone;

  @NonNull
  public final ApEditText etSurname;

  @NonNull
  public final LinearLayout llGoToPaymentPage;

  /**
   * The subclass fills this field from slot 0, so it is the layout's top view itself rather than a
   * child.
   */
  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final LinearLayout llSelectedStoreDetail;

  @NonNull
  public final ApSpinner spCities;

  @NonNull
  public final ApSpinner spStores;

  @NonNull
  public final StateView svValidationErrors;

  @NonNull
  public final ApTextView tvClickAndCollectInfo;

  @NonNull
  public final ApTextView tvSelectedStoreDetail;

  @NonNull
  public final ApTextView tvSelectedStoreTitle;

  /**
   * Parameter order must match the subclass call exactly; etName, etPhone and etSurname share a
   * type, so a swap compiles but puts text into the wrong field.
   */
  protected FragmentCheckoutClickAndCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGoToPaymentPage, ApEditText etName, ApEditText etPhone,
      ApEditText etSurname, LinearLayout llGoToPaymentPage, LinearLayout llPageContainer,
      LinearLayout llSelectedStoreDetail, ApSpinner spCities, ApSpinner spStores,
      StateView svValidationErrors, ApTextView tvClickAndCollectInfo,
      ApTextView tvSelectedStoreDetail, ApTextView tvSelectedStoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToPaymentPage = btnGoToPaymentPage;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSurname = etSurname;
    this.llGoToPaymentPage = llGoToPaymentPage;
    this.llPageContainer = llPageContainer;
    this.llSelectedStoreDetail = llSelectedStoreDetail;
    this.spCities = spCities;
    this.spStores = spStores;
    this.svValidationErrors = svValidationErrors;
    this.tvClickAndCollectInfo = tvClickAndCollectInfo;
    this.tvSelectedStoreDetail = tvSelectedStoreDetail;
    this.tvSelectedStoreTitle = tvSelectedStoreTitle;
  }

  @NonNull
  public static FragmentCheckoutClickAndCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckoutClickAndCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters for the top view without the
    // view being added to it.
    return ViewDataBinding.<FragmentCheckoutClickAndCollectBinding>inflateInternal(inflater, R.layout.fragment_checkout_click_and_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckoutClickAndCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckoutClickAndCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller places binding.getRoot() itself.
    return ViewDataBinding.<FragmentCheckoutClickAndCollectBinding>inflateInternal(inflater, R.layout.fragment_checkout_click_and_collect, null, false, component);
  }

  /**
   * view should be the top view of an inflated fragment_checkout_click_and_collect layout.
   */
  public static FragmentCheckoutClickAndCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckoutClickAndCollectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base helper returns the general ViewDataBinding type.
    return (FragmentCheckoutClickAndCollectBinding)bind(component, view, R.layout.fragment_checkout_click_and_collect);
  }
}
