/*
 * Holds typed references to the views of the delivery-type selection layout and provides static
 * factories that inflate that layout or attach to an existing root view. Each factory that takes
 * no component forwards DataBindingUtil's default component to a deprecated overload. That
 * overload hands the fixed layout resource to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the concrete subclass then passes the eleven views to the constructor,
 * which stores them once in final fields.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public abstract class FragmentDeliveryTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout deliveryTypeToHome;

  @NonNull
  public final ConstraintLayout deliveryTypeToStore;

  @NonNull
  public final AppCompatTextView fromShopTextView;

  @NonNull
  public final LinearLayout llDeliveryType;

  @NonNull
  public final AppCompatTextView selectDeliveryTypeTextView;

  @NonNull
  public final AppCompatTextView textFreeForStore;

  @NonNull
  public final AppCompatTextView toAddressTextView;

  @NonNull
  public final AppCompatImageView toHomeImageView;

  @NonNull
  public final AppCompatImageView toHomeTicImageView;

  @NonNull
  public final AppCompatImageView toStoreTicImageView;

  @NonNull
  public final AppCompatImageView withOneClickImageView;

  /**
   * Several parameters share AppCompatTextView or AppCompatImageView, so the subclass must pass
   * them in exactly this order. A swap compiles and only shows up as the wrong view in a field.
   */
  protected FragmentDeliveryTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deliveryTypeToHome, ConstraintLayout deliveryTypeToStore,
      AppCompatTextView fromShopTextView, LinearLayout llDeliveryType,
      AppCompatTextView selectDeliveryTypeTextView, AppCompatTextView textFreeForStore,
      AppCompatTextView toAddressTextView, AppCompatImageView toHomeImageView,
      AppCompatImageView toHomeTicImageView, AppCompatImageView toStoreTicImageView,
      AppCompatImageView withOneClickImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryTypeToHome = deliveryTypeToHome;
    this.deliveryTypeToStore = deliveryTypeToStore;
    this.fromShopTextView = fromShopTextView;
    this.llDeliveryType = llDeliveryType;
    this.selectDeliveryTypeTextView = selectDeliveryTypeTextView;
    this.textFreeForStore = textFreeForStore;
    this.toAddressTextView = toAddressTextView;
    this.toHomeImageView = toHomeImageView;
    this.toHomeTicImageView = toHomeTicImageView;
    this.toStoreTicImageView = toStoreTicImageView;
    this.withOneClickImageView = withOneClickImageView;
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters for the inflated
   * root, as with LayoutInflater.inflate; with true, the views are added to root.
   */
  @NonNull
  public static FragmentDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryTypeBinding>inflateInternal(inflater, R.layout.fragment_delivery_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to add the root view to a container.
   */
  @NonNull
  public static FragmentDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryTypeBinding>inflateInternal(inflater, R.layout.fragment_delivery_type, null, false, component);
  }

  /**
   * The layout id passed on decides which binding is produced, so view should be the root of a
   * fragment_delivery_type layout.
   */
  @NonNull
  public static FragmentDeliveryTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (FragmentDeliveryTypeBinding)bind(component, view, R.layout.fragment_delivery_type);
  }
}
