/*
 * Gives fragment code typed, final references to 28 views of the checkout address layout, covering
 * the delivery and billing address cards, their lists, the cargo company list and the payment
 * button, so no findViewById lookups are needed. Callers get an instance only through the static
 * inflate or bind factories. Each factory resolves R.layout.fragment_checkout_address and goes
 * through ViewDataBinding helpers, which build the concrete subclass. Every field is assigned once
 * in the constructor and never reassigned. The deprecated overloads take an explicit binding
 * component; the others pass DataBindingUtil's default, which is null unless the app installed one
 * with setDefaultComponent.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Abstract, so only a subclass that has already located the layout's views can be built;
 * FragmentCheckoutAddressBindingImpl below is one, and it fills every field from its id-to-slot
 * table.
 */
public abstract class FragmentCheckoutAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoToPaymentPage;

  @NonNull
  public final ApCheckBox chkSameAddress;

  @NonNull
  public final LinearLayout llBillingAddressContainer;

  @NonNull
  public final LinearLayout llFirstBillingAddressItem;

  @NonNull
  public final LinearLayout llFirstDeliveryAddressItem;

  /**
   * Field names follow the view ids used in the subclass's R.id table, so rbAdress keeps that
   * spelling; renaming the field without renaming the id breaks the link.
   */
  @NonNull
  public final ApRadioButton rbAdress;

  @NonNull
  public final ApRadioButton rbBillingAdress;

  @NonNull
  public final RelativeLayout rlOtherBillingAddresses;

  @NonNull
  public final RelativeLayout rlOtherDeliveryAddresses;

  @NonNull
  public final RecyclerView rvBillingAddress;

  @NonNull
  public final RecyclerView rvCargoCompanies;

  @NonNull
  public final RecyclerView rvDeliveryAddress;

  @NonNull
  public final ApTextView tvAddressDetail;

  @NonNull
  public final ApTextView tvAddressTitle;

  @NonNull
  public final ApTextView tvBillingAddressDetail;

  @NonNull
  public final ApTextView tvBillingAddressTitle;

  @NonNull
  public final ApTextView tvBillingDelete;

  @NonNull
  public final ApTextView tvBillingEdit;

  @NonNull
  public final ApTextView tvBillingNameAndPhone;

  @NonNull
  public final ApTextView tvBillingRegion;

  @NonNull
  public final ApTextView tvDelete;

  @NonNull
  public final ApTextView tvEdit;

  @NonNull
  public final ApTextView tvNameAndPhone;

  @NonNull
  public final ApTextView tvNewAddNewAddress;

  @NonNull
  public final ApTextView tvNewAddNewAddress2;

  /**
   * Unlike the other text fields these are plain TextView, and the subclass casts its slots to
   * exactly these types; changing a view's class in the layout needs the matching field type here.
   */
  @NonNull
  public final TextView tvNoBillingAddress;

  @NonNull
  public final TextView tvNoDeliveryAddress;

  @NonNull
  public final ApTextView tvRegion;

  /**
   * The subclass passes views in this exact parameter order, not in layout order; many
   * neighbouring parameters share the type ApTextView, so swapping two of them still compiles but
   * binds the wrong view. _localFieldCount is how many observable fields the base class should
   * track.
   */
  protected FragmentCheckoutAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoToPaymentPage, ApCheckBox chkSameAddress, LinearLayout llBillingAddressContainer,
      LinearLayout llFirstBillingAddressItem, LinearLayout llFirstDeliveryAddressItem,
      ApRadioButton rbAdress, ApRadioButton rbBillingAdress, RelativeLayout rlOtherBillingAddresses,
      RelativeLayout rlOtherDeliveryAddresses, RecyclerView rvBillingAddress,
      RecyclerView rvCargoCompanies, RecyclerView rvDeliveryAddress, ApTextView tvAddressDetail,
      ApTextView tvAddressTitle, ApTextView tvBillingAddressDetail, ApTextView tvBillingAddressTitle,
      ApTextView tvBillingDelete, ApTextView tvBillingEdit, ApTextView tvBillingNameAndPhone,
      ApTextView tvBillingRegion, ApTextView tvDelete, ApTextView tvEdit, ApTextView tvNameAndPhone,
      ApTextView tvNewAddNewAddress, ApTextView tvNewAddNewAddress2, TextView tvNoBillingAddress,
      TextView tvNoDeliveryAddress, ApTextView tvRegion) {
    // The base class keeps the root view and binding component; Java requires this call before any
    // field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToPaymentPage = btnGoToPaymentPage;
    this.chkSameAddress = chkSameAddress;
    this.llBillingAddressContainer = llBillingAddressContainer;
    this.llFirstBillingAddressItem = llFirstBillingAddressItem;
    this.llFirstDeliveryAddressItem = llFirstDeliveryAddressItem;
    this.rbAdress = rbAdress;
    this.rbBillingAdress = rbBillingAdress;
    this.rlOtherBillingAddresses = rlOtherBillingAddresses;
    this.rlOtherDeliveryAddresses = rlOtherDeliveryAddresses;
    this.rvBillingAddress = rvBillingAddress;
    this.rvCargoCompanies = rvCargoCompanies;
    this.rvDeliveryAddress = rvDeliveryAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBillingAddressDetail = tvBillingAddressDetail;
    this.tvBillingAddressTitle = tvBillingAddressTitle;
    this.tvBillingDelete = tvBillingDelete;
    this.tvBillingEdit = tvBillingEdit;
    this.tvBillingNameAndPhone = tvBillingNameAndPhone;
    this.tvBillingRegion = tvBillingRegion;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNameAndPhone = tvNameAndPhone;
    this.tvNewAddNewAddress = tvNewAddNewAddress;
    this.tvNewAddNewAddress2 = tvNewAddNewAddress2;
    this.tvNoBillingAddress = tvNoBillingAddress;
    this.tvNoDeliveryAddress = tvNoDeliveryAddress;
    this.tvRegion = tvRegion;
  }

  /**
   * Uses the default component, so an app that set one with DataBindingUtil.setDefaultComponent
   * gets it applied without passing it here.
   */
  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters for the layout's top view.
    return ViewDataBinding.<FragmentCheckoutAddressBinding>inflateInternal(inflater, R.layout.fragment_checkout_address, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the top view's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view is inflated detached, and the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<FragmentCheckoutAddressBinding>inflateInternal(inflater, R.layout.fragment_checkout_address, null, false, component);
  }

  /**
   * For a view that is already inflated; view should be the top view of a
   * fragment_checkout_address layout so the layout id below matches it.
   */
  public static FragmentCheckoutAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckoutAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns a general ViewDataBinding, so the cast gives callers the typed
    // fields.
    return (FragmentCheckoutAddressBinding)bind(component, view, R.layout.fragment_checkout_address);
  }
}
