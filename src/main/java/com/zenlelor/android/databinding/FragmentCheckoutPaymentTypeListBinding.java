/*
 * Binds the checkout payment-type list layout to five typed fields: an image, a RelativeLayout
 * container, an ApRadioButton, a RecyclerView and a text view. The static inflate and bind methods
 * create or attach the binding, and overloads without a component argument pass the default
 * component on.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApRadioButton;

/**
 * This class holds all view attributes and bindable data for the
 * {@link R.layout#fragment_checkout_payment_type_list} layout.
 */
public abstract class FragmentCheckoutPaymentTypeListBinding extends ViewDataBinding {
  /**
   * Each field is final and set once by the constructor from the mapped view tree.
   */
  @NonNull
  public final AppCompatImageView ivInfoCircle;

  @NonNull
  public final RelativeLayout llGuestInfo;

  @NonNull
  public final ApRadioButton rbPaymentType;

  @NonNull
  public final RecyclerView rvPaymentTypeList;

  @NonNull
  public final AppCompatTextView tvGuestInfoText;

  /**
   * Parameters follow alphabetical field order, not the views' slot numbers; the subclass casts
   * each slot to the matching type.
   */
  protected FragmentCheckoutPaymentTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivInfoCircle, RelativeLayout llGuestInfo,
      ApRadioButton rbPaymentType, RecyclerView rvPaymentTypeList, AppCompatTextView tvGuestInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfoCircle = ivInfoCircle;
    this.llGuestInfo = llGuestInfo;
    this.rbPaymentType = rbPaymentType;
    this.rvPaymentTypeList = rvPaymentTypeList;
    this.tvGuestInfoText = tvGuestInfoText;
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the root to a container
   * itself.
   */
  @NonNull
  public static FragmentCheckoutPaymentTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutPaymentTypeListBinding>inflateInternal(inflater, R.layout.fragment_checkout_payment_type_list, null, false, component);
  }

  /**
   * Pass the container as root so layout parameters resolve; attachToRoot true also adds the view
   * to it.
   */
  @NonNull
  public static FragmentCheckoutPaymentTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutPaymentTypeListBinding>inflateInternal(inflater, R.layout.fragment_checkout_payment_type_list, root, attachToRoot, component);
  }

  /**
   * The view must be the root of fragment_checkout_payment_type_list.
   */
  @NonNull
  public static FragmentCheckoutPaymentTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the plain ViewDataBinding returned by the lookup on the layout id.
    return (FragmentCheckoutPaymentTypeListBinding)bind(component, view, R.layout.fragment_checkout_payment_type_list);
  }
}
