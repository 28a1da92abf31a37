/*
 * Exposes typed references to the views of R.layout.activity_checkout: text views,
 * RelativeLayouts, a LinearLayout, a NestedScrollView, a FrameLayout, an ApVerticalButton and the
 * included toolbarbase binding. Static factories inflate that layout or bind a tree already
 * inflated from it. The overloads without a component use DataBindingUtil.getDefaultComponent(),
 * and the rest let ViewDataBinding build the concrete subclass. The constructor stores the views
 * in the order given and registers the toolbar binding as contained.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApVerticalButton;

public abstract class ActivityCheckoutBinding extends ViewDataBinding {
  /**
   * Each active text view is an AppCompatTextView while its title partner is a plain TextView; the
   * casts in the concrete subclass must follow these types.
   */
  @NonNull
  public final AppCompatTextView addressActiveTextView;

  @NonNull
  public final TextView addressTitleTextView;

  @NonNull
  public final AppCompatTextView basketActiveTextView;

  @NonNull
  public final TextView basketTitleTextView;

  /**
   * Typed as the project's ApVerticalButton, so the view at this slot must be that class or
   * construction fails.
   */
  @NonNull
  public final ApVerticalButton checkOutFeedbackButton;

  /**
   * Binding of the included toolbar layout rather than a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final ToolbarbaseBinding checkoutToolbar;

  @NonNull
  public final FrameLayout flCheckoutContainer;

  @NonNull
  public final LinearLayout llCheckoutNavigationTab;

  @NonNull
  public final NestedScrollView nsvCheckout;

  @NonNull
  public final AppCompatTextView paymentActiveTextView;

  @NonNull
  public final TextView paymentTitleTextView;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlBasket;

  @NonNull
  public final RelativeLayout rlPayment;

  /**
   * Fourteen arguments follow the three base ones, in the order the fields are declared; the
   * concrete subclass must pass them in exactly this order.
   */
  protected ActivityCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressActiveTextView, TextView addressTitleTextView,
      AppCompatTextView basketActiveTextView, TextView basketTitleTextView,
      ApVerticalButton checkOutFeedbackButton, ToolbarbaseBinding checkoutToolbar,
      FrameLayout flCheckoutContainer, LinearLayout llCheckoutNavigationTab,
      NestedScrollView nsvCheckout, AppCompatTextView paymentActiveTextView,
      TextView paymentTitleTextView, RelativeLayout rlAddress, RelativeLayout rlBasket,
      RelativeLayout rlPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressActiveTextView = addressActiveTextView;
    this.addressTitleTextView = addressTitleTextView;
    this.basketActiveTextView = basketActiveTextView;
    this.basketTitleTextView = basketTitleTextView;
    this.checkOutFeedbackButton = checkOutFeedbackButton;
    this.checkoutToolbar = checkoutToolbar;
    // Marks the toolbar binding as contained right after it is stored, so its rebind requests go
    // through this binding.
    setContainedBinding(this.checkoutToolbar);
    this.flCheckoutContainer = flCheckoutContainer;
    this.llCheckoutNavigationTab = llCheckoutNavigationTab;
    this.nsvCheckout = nsvCheckout;
    this.paymentActiveTextView = paymentActiveTextView;
    this.paymentTitleTextView = paymentTitleTextView;
    this.rlAddress = rlAddress;
    this.rlBasket = rlBasket;
    this.rlPayment = rlPayment;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_checkout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.activity_checkout and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<ActivityCheckoutBinding>inflateInternal(inflater, R.layout.activity_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_checkout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCheckoutBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and attachToRoot false: the root is returned detached, for the caller to place.
    return ViewDataBinding.<ActivityCheckoutBinding>inflateInternal(inflater, R.layout.activity_checkout, null, false, component);
  }

  public static ActivityCheckoutBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCheckoutBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from R.layout.activity_checkout.
    return (ActivityCheckoutBinding)bind(component, view, R.layout.activity_checkout);
  }
}
