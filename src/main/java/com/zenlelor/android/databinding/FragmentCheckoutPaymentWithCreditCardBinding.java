/*
 * Holds typed references to the views of the credit-card checkout payment layout. It also offers
 * static factories that either inflate that layout or attach to a view that is already inflated,
 * and each factory returns this abstract type with a concrete subclass filling the fields. The
 * inflate and bind overloads that take no component fetch DataBindingUtil's default component and
 * forward it to the deprecated overloads. Those overloads pass the fixed layout resource to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Every field is final and set once in
 * the constructor, so callers read views from the returned object instead of looking them up by
 * id.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.attributes.MasterPassWebView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class FragmentCheckoutPaymentWithCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvInstallmentOptions;

  @NonNull
  public final ApTextView atvInstallmentOptions2;

  @NonNull
  public final ApTextView atvMasterpassInfo;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ApCheckBox cbApproval;

  @NonNull
  public final ApCheckBox chkSaveCardToMasterPass;

  @NonNull
  public final ApEditText etCardNumber;

  @NonNull
  public final ApEditText etCvv;

  /**
   * A MasterPassEditText from the card library, kept apart from etCardNumber, which is an
   * ApEditText; both views exist in the layout at the same time.
   */
  @NonNull
  public final MasterPassEditText etMasterPassCardNumber;

  @NonNull
  public final ApEditText etSavedCardName;

  @NonNull
  public final LinearLayout llDiscountContainer;

  @NonNull
  public final LinearLayout llEnterCreditCard;

  @NonNull
  public final LinearLayout llErrors;

  @NonNull
  public final LinearLayout llInstallmentOptions;

  @NonNull
  public final LinearLayout llMasterPassSaveCheck;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final LinearLayout llSaveCardToMasterpass;

  @NonNull
  public final LinearLayout llSelectMasterPassCard;

  /**
   * Typed as FrameLayout, not LinearLayout, so code that adds children or layout params to it must
   * use FrameLayout types.
   */
  @NonNull
  public final FrameLayout llWebView;

  @NonNull
  public final MasterPassWebView masterPassWebView;

  @NonNull
  public final NestedScrollView nsvPaywithCreditCard;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RecyclerView rvInstallment;

  @NonNull
  public final RecyclerView rvMasterPassCreditCards;

  @NonNull
  public final ApSpinner spMonth;

  @NonNull
  public final ApSpinner spYear;

  @NonNull
  public final ApTextView tvApproval;

  @NonNull
  public final ApTextView tvCargo;

  @NonNull
  public final ApTextView tvDiscount;

  @NonNull
  public final ApTextView tvLateCharge;

  @NonNull
  public final ApTextView tvOrderTotal;

  @NonNull
  public final ApTextView tvPayWithNewCard;

  @NonNull
  public final ApTextView tvSubTotal;

  @NonNull
  public final ApTextView tvTotal;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Receives every view already resolved and cast by the subclass. Many neighbouring parameters
   * share a type, such as the ApTextView and LinearLayout runs, so a caller that swaps two of them
   * still compiles and only shows the wrong view in a field. _localFieldCount tells
   * ViewDataBinding how many observable local fields to track.
   */
  protected FragmentCheckoutPaymentWithCreditCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApTextView atvInstallmentOptions, ApTextView atvInstallmentOptions2,
      ApTextView atvMasterpassInfo, Button btnPay, ApCheckBox cbApproval,
      ApCheckBox chkSaveCardToMasterPass, ApEditText etCardNumber, ApEditText etCvv,
      MasterPassEditText etMasterPassCardNumber, ApEditText etSavedCardName,
      LinearLayout llDiscountContainer, LinearLayout llEnterCreditCard, LinearLayout llErrors,
      LinearLayout llInstallmentOptions, LinearLayout llMasterPassSaveCheck,
      LinearLayout llPageContainer, LinearLayout llSaveCardToMasterpass,
      LinearLayout llSelectMasterPassCard, FrameLayout llWebView, MasterPassWebView masterPassWebView,
      NestedScrollView nsvPaywithCreditCard, RelativeLayout rlDiscount,
      RecyclerView rvInstallment, RecyclerView rvMasterPassCreditCards, ApSpinner spMonth,
      ApSpinner spYear, ApTextView tvApproval, ApTextView tvCargo, ApTextView tvDiscount,
      ApTextView tvLateCharge, ApTextView tvOrderTotal, ApTextView tvPayWithNewCard,
      ApTextView tvSubTotal, ApTextView tvTotal, LinearLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvInstallmentOptions = atvInstallmentOptions;
    this.atvInstallmentOptions2 = atvInstallmentOptions2;
    this.atvMasterpassInfo = atvMasterpassInfo;
    this.btnPay = btnPay;
    this.cbApproval = cbApproval;
    this.chkSaveCardToMasterPass = chkSaveCardToMasterPass;
    this.etCardNumber = etCardNumber;
    this.etCvv = etCvv;
    this.etMasterPassCardNumber = etMasterPassCardNumber;
    this.etSavedCardName = etSavedCardName;
    this.llDiscountContainer = llDiscountContainer;
    this.llEnterCreditCard = llEnterCreditCard;
    this.llErrors = llErrors;
    this.llInstallmentOptions = llInstallmentOptions;
    this.llMasterPassSaveCheck = llMasterPassSaveCheck;
    this.llPageContainer = llPageContainer;
    this.llSaveCardToMasterpass = llSaveCardToMasterpass;
    this.llSelectMasterPassCard = llSelectMasterPassCard;
    this.llWebView = llWebView;
    this.masterPassWebView = masterPassWebView;
    this.nsvPaywithCreditCard = nsvPaywithCreditCard;
    this.rlDiscount = rlDiscount;
    this.rvInstallment = rvInstallment;
    this.rvMasterPassCreditCards = rvMasterPassCreditCards;
    this.spMonth = spMonth;
    this.spYear = spYear;
    this.tvApproval = tvApproval;
    this.tvCargo = tvCargo;
    this.tvDiscount = tvDiscount;
    this.tvLateCharge = tvLateCharge;
    this.tvOrderTotal = tvOrderTotal;
    this.tvPayWithNewCard = tvPayWithNewCard;
    this.tvSubTotal = tvSubTotal;
    this.tvTotal = tvTotal;
    this.viewContainer = viewContainer;
  }

  /**
   * When attachToRoot is true the inflated hierarchy is added to root. When it is false, a
   * non-null root only supplies layout parameters for the inflated root, as with
   * LayoutInflater.inflate. root may be null.
   */
  @NonNull
  public static FragmentCheckoutPaymentWithCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through unchanged to the new binding, and null is accepted. The
   * three-argument overload above always supplies DataBindingUtil's default here.
   */
  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentWithCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutPaymentWithCreditCardBinding>inflateInternal(inflater, R.layout.fragment_checkout_payment_with_credit_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied and the
   * caller must add the root view to a container itself.
   */
  @NonNull
  public static FragmentCheckoutPaymentWithCreditCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentWithCreditCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutPaymentWithCreditCardBinding>inflateInternal(inflater, R.layout.fragment_checkout_payment_with_credit_card, null, false, component);
  }

  /**
   * view should be the root of an inflated fragment_checkout_payment_with_credit_card layout,
   * because the layout id passed on below, not the view, decides which binding is created.
   */
  @NonNull
  public static FragmentCheckoutPaymentWithCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutPaymentWithCreditCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this type.
    return (FragmentCheckoutPaymentWithCreditCardBinding)bind(component, view, R.layout.fragment_checkout_payment_with_credit_card);
  }
}
