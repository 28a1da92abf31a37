/*
 * Binds the checkout pay-on-delivery screen's layout to typed fields, so callers reach its views
 * through one object. The static inflate and bind methods create or attach a binding, and the
 * concrete subclass fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. The finished binding
 * exposes 40 final view references: text views, buttons, a checkbox, edit fields, StateViews and
 * the LinearLayout and RelativeLayout containers that group them.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApEditTextWithCountDownTimer;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customviews.StateView;

/**
 * This class holds all view attributes and bindable data for the
 * {@link R.layout#fragment_checkout_payment_on_delivery} layout.
 */
public abstract class FragmentCheckoutPaymentOnDeliveryBinding extends ViewDataBinding {
  /**
   * Each field below is final and assigned exactly once by the constructor, so a binding always
   * points at the views of the one tree it was built from.
   */
  @NonNull
  public final ApTextView atvSmsInfo;

  @NonNull
  public final ApButton btnPay;

  @NonNull
  public final ApButton btnSendVerificationCode;

  @NonNull
  public final ApButton btnVerify;

  @NonNull
  public final ApCheckBox cbApproval;

  @NonNull
  public final ApEditText etPhoneNo;

  @NonNull
  public final ApEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer;

  /**
   * The LinearLayout fields are the containers that group other views, so hiding one hides every
   * view inside it.
   */
  @NonNull
  public final LinearLayout llCampaignsContainer;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final LinearLayout llSendSmsCode;

  @NonNull
  public final LinearLayout llSmsVerificationContainer;

  @NonNull
  public final LinearLayout llSmsVerify;

  /**
   * The RelativeLayout fields are containers too; each groups the related text views that the
   * fields further down point at.
   */
  @NonNull
  public final RelativeLayout rlCouponCode;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlDiscountCheck;

  @NonNull
  public final RelativeLayout rlMoneyPoint;

  /**
   * The four StateView fields are the only ones typed as StateView.
   */
  @NonNull
  public final StateView svAgreementError;

  @NonNull
  public final StateView svSmsSuccess;

  @NonNull
  public final StateView svTimeIsUp;

  @NonNull
  public final StateView svVerifyFail;

  /**
   * The ApTextView fields from here to the end of the list are the layout's text views; the
   * subclass hands them in through the constructor like every other view.
   */
  @NonNull
  public final ApTextView tvApproval;

  @NonNull
  public final ApTextView tvCargo;

  @NonNull
  public final ApTextView tvCouponCodeDiscount;

  @NonNull
  public final ApTextView tvCouponDiscountText;

  @NonNull
  public final ApTextView tvCouponInfo;

  @NonNull
  public final ApTextView tvDiscount;

  @NonNull
  public final ApTextView tvDiscountCheckDiscount;

  @NonNull
  public final ApTextView tvDiscountCheckInfo;

  @NonNull
  public final ApTextView tvDiscountCheckText;

  @NonNull
  public final ApTextView tvLateCharge;

  @NonNull
  public final ApTextView tvMoneyPointDiscount;

  @NonNull
  public final ApTextView tvMoneyPointDiscountText;

  @NonNull
  public final ApTextView tvMoneyPointInfo;

  @NonNull
  public final ApTextView tvOnDeliveryCost;

  @NonNull
  public final ApTextView tvSmsVerificationMessage;

  @NonNull
  public final ApTextView tvSubTotal;

  @NonNull
  public final ApTextView tvTotal;

  @NonNull
  public final ApTextView tvTotalPrice;

  @NonNull
  public final ApTextView tvVerificationCodeIsNotSended;

  /**
   * Parameters are in alphabetical order of field name, not layout order; the subclass picks each
   * view from its mapped array by slot and passes it at the matching position, so a new view needs
   * a parameter and an assignment here plus a cast there in the same place.
   */
  protected FragmentCheckoutPaymentOnDeliveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApTextView atvSmsInfo, ApButton btnPay, ApButton btnSendVerificationCode,
      ApButton btnVerify, ApCheckBox cbApproval, ApEditText etPhoneNo,
      ApEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer, LinearLayout llCampaignsContainer,
      LinearLayout llInformation, LinearLayout llPageContainer, LinearLayout llSendSmsCode,
      LinearLayout llSmsVerificationContainer, LinearLayout llSmsVerify, RelativeLayout rlCouponCode,
      RelativeLayout rlDiscount, RelativeLayout rlDiscountCheck, RelativeLayout rlMoneyPoint,
      StateView svAgreementError, StateView svSmsSuccess, StateView svTimeIsUp, StateView svVerifyFail,
      ApTextView tvApproval, ApTextView tvCargo, ApTextView tvCouponCodeDiscount,
      ApTextView tvCouponDiscountText, ApTextView tvCouponInfo, ApTextView tvDiscount,
      ApTextView tvDiscountCheckDiscount, ApTextView tvDiscountCheckInfo, ApTextView tvDiscountCheckText,
      ApTextView tvLateCharge, ApTextView tvMoneyPointDiscount, ApTextView tvMoneyPointDiscountText,
      ApTextView tvMoneyPointInfo, ApTextView tvOnDeliveryCost, ApTextView tvSmsVerificationMessage,
      ApTextView tvSubTotal, ApTextView tvTotal, ApTextView tvTotalPrice,
      ApTextView tvVerificationCodeIsNotSended) {
    // _localFieldCount sizes the base class's table of observed fields and must come before the
    // field assignments, since super() runs first.
    super(_bindingComponent, _root, _localFieldCount);
    this.atvSmsInfo = atvSmsInfo;
    this.btnPay = btnPay;
    this.btnSendVerificationCode = btnSendVerificationCode;
    this.btnVerify = btnVerify;
    this.cbApproval = cbApproval;
    this.etPhoneNo = etPhoneNo;
    this.etSmsCodeViewWithCountDownTimer = etSmsCodeViewWithCountDownTimer;
    this.llCampaignsContainer = llCampaignsContainer;
    this.llInformation = llInformation;
    this.llPageContainer = llPageContainer;
    this.llSendSmsCode = llSendSmsCode;
    this.llSmsVerificationContainer = llSmsVerificationContainer;
    this.llSmsVerify = llSmsVerify;
    this.rlCouponCode = rlCouponCode;
    this.rlDiscount = rlDiscount;
    this.rlDiscountCheck = rlDiscountCheck;
    this.rlMoneyPoint = rlMoneyPoint;
    this.svAgreementError = svAgreementError;
    this.svSmsSuccess = svSmsSuccess;
    this.svTimeIsUp = svTimeIsUp;
    this.svVerifyFail = svVerifyFail;
    this.tvApproval = tvApproval;
    this.tvCargo = tvCargo;
    this.tvCouponCodeDiscount = tvCouponCodeDiscount;
    this.tvCouponDiscountText = tvCouponDiscountText;
    this.tvCouponInfo = tvCouponInfo;
    this.tvDiscount = tvDiscount;
    this.tvDiscountCheckDiscount = tvDiscountCheckDiscount;
    this.tvDiscountCheckInfo = tvDiscountCheckInfo;
    this.tvDiscountCheckText = tvDiscountCheckText;
    this.tvLateCharge = tvLateCharge;
    this.tvMoneyPointDiscount = tvMoneyPointDiscount;
    this.tvMoneyPointDiscountText = tvMoneyPointDiscountText;
    this.tvMoneyPointInfo = tvMoneyPointInfo;
    this.tvOnDeliveryCost = tvOnDeliveryCost;
    this.tvSmsVerificationMessage = tvSmsVerificationMessage;
    this.tvSubTotal = tvSubTotal;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVerificationCodeIsNotSended = tvVerificationCodeIsNotSended;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_ attributes have nothing
   * to resolve against until the caller adds the root to a container.
   */
  @NonNull
  public static FragmentCheckoutPaymentOnDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout by resource id and returns the binding created for it,
   * typed by the explicit type argument; component may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutPaymentOnDeliveryBinding>inflateInternal(inflater, R.layout.fragment_checkout_payment_on_delivery, null, false, component);
  }

  /**
   * Use this overload from a fragment or adapter so the root's layout parameters are resolved
   * against root; attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static FragmentCheckoutPaymentOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same resource id as the other inflate methods, so every path returns the same binding type for
   * the same layout.
   */
  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentOnDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutPaymentOnDeliveryBinding>inflateInternal(inflater, R.layout.fragment_checkout_payment_on_delivery, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated; the view must be the root of this layout, or the lookup
   * by layout id below will not yield this type.
   */
  @NonNull
  public static FragmentCheckoutPaymentOnDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentOnDeliveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for the given layout id and returns it as a plain
    // ViewDataBinding, so the cast here is what narrows it to this class.
    return (FragmentCheckoutPaymentOnDeliveryBinding)bind(component, view, R.layout.fragment_checkout_payment_on_delivery);
  }
}
