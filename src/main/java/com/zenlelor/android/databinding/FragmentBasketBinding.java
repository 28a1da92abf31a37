/*
 * Exposes each view of the fragment_basket layout that has an id as a public final field, so
 * callers can reach the basket screen's widgets without findViewById. The class is abstract: a
 * concrete subclass walks the inflated tree, casts each view it finds and passes them all to the
 * protected constructor, which only stores them. The static inflate overloads build a new view
 * tree from R.layout.fragment_basket, while bind wraps a tree that is already inflated. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which do the real work.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the one tree it was created for. Inflating again yields a new binding with new views.
 */
public abstract class FragmentBasketBinding extends ViewDataBinding {
  @NonNull
  public final ApEditText aetCouponCode;

  @NonNull
  public final ApEditText aetRewardPointFractional;

  @NonNull
  public final ApEditText aetRewardPointInteger;

  @NonNull
  public final ApTextView atvCancelDiscountCheck;

  /**
   * This is a plain Button, while btnUseCouponCode and btnUseRewardPoints are ApButton. Only
   * android.widget.Button methods are reachable on it without a cast.
   */
  @NonNull
  public final Button btnGoToDeliveryTypePage;

  @NonNull
  public final ApButton btnUseCouponCode;

  @NonNull
  public final ApButton btnUseRewardPoints;

  @NonNull
  public final ConstraintLayout clCargoFreeContainer;

  @NonNull
  public final FlexboxLayout flCategories;

  @NonNull
  public final FrameLayout flDiscount;

  @NonNull
  public final FrameLayout flInfoBasketMoneyPoint;

  @NonNull
  public final FrameLayout flInfoCouponCode;

  @NonNull
  public final FrameLayout flInfoDiscountCheck;

  @NonNull
  public final FrameLayout flInstallmentWarning;

  @NonNull
  public final LinearLayout llBasketMoneyPoint;

  @NonNull
  public final LinearLayout llCouponCode;

  @NonNull
  public final LinearLayout llCouponCodeSuccess;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDiscountCheck;

  @NonNull
  public final LinearLayout llDiscountContainer;

  @NonNull
  public final LinearLayout llDiscountGuest;

  @NonNull
  public final LinearLayout llDiscountSumContainer;

  @NonNull
  public final LinearLayout llDiscountUser;

  @NonNull
  public final LinearLayout llEmptyBasket;

  @NonNull
  public final LinearLayout llFilledBasket;

  /**
   * The field is typed ConstraintLayout, so views added to it take ConstraintLayout.LayoutParams.
   * Casting it to LinearLayout would throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llGoToDeliveryTypePage;

  @NonNull
  public final LinearLayout llInstallmentWarning;

  @NonNull
  public final LinearLayout llMoneyPointGuest;

  @NonNull
  public final LinearLayout llMoneyPointInfoContainer;

  @NonNull
  public final LinearLayout llMoneyPointUser;

  @NonNull
  public final LinearLayout llOrderSummary;

  @NonNull
  public final LinearLayout llRecommendedProducts;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ApRadioButton rbBasketMoneyPoint;

  @NonNull
  public final ApRadioButton rbCouponCode;

  @NonNull
  public final ApRadioButton rbDiscountCheck;

  @NonNull
  public final RadioGroup rgDiscount;

  @NonNull
  public final RecyclerView rvBasket;

  @NonNull
  public final RecyclerView rvRecommendedProducts;

  @NonNull
  public final ApSpinner spGiftCard;

  @NonNull
  public final ApTextView tvCargo;

  /**
   * tvCargoFreeDescription and tvCargoFreePercent are AppCompatTextView, not ApTextView. Methods
   * that exist only on ApTextView cannot be called on these two labels.
   */
  @NonNull
  public final AppCompatTextView tvCargoFreeDescription;

  @NonNull
  public final AppCompatTextView tvCargoFreePercent;

  @NonNull
  public final ApTextView tvContinueToShopping;

  @NonNull
  public final ApTextView tvDiscount;

  @NonNull
  public final ApTextView tvMoneyPointActualBalance;

  @NonNull
  public final ApTextView tvSubTotal;

  @NonNull
  public final ApTextView tvTotal;

  /**
   * Parameters follow the field order one to one and are stored unchanged. Many of them share a
   * type, such as the many LinearLayout arguments, so swapping two in a subclass call still
   * compiles but puts the wrong view in a field. _localFieldCount tells the superclass how many
   * observable fields the binding will listen to.
   */
  protected FragmentBasketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetCouponCode, ApEditText aetRewardPointFractional, ApEditText aetRewardPointInteger,
      ApTextView atvCancelDiscountCheck, Button btnGoToDeliveryTypePage, ApButton btnUseCouponCode,
      ApButton btnUseRewardPoints, ConstraintLayout clCargoFreeContainer,
      FlexboxLayout flCategories, FrameLayout flDiscount, FrameLayout flInfoBasketMoneyPoint,
      FrameLayout flInfoCouponCode, FrameLayout flInfoDiscountCheck,
      FrameLayout flInstallmentWarning, LinearLayout llBasketMoneyPoint,
      LinearLayout llCouponCode, LinearLayout llCouponCodeSuccess, LinearLayout llDiscount,
      LinearLayout llDiscountCheck, LinearLayout llDiscountContainer,
      LinearLayout llDiscountGuest, LinearLayout llDiscountSumContainer,
      LinearLayout llDiscountUser, LinearLayout llEmptyBasket, LinearLayout llFilledBasket,
      ConstraintLayout llGoToDeliveryTypePage, LinearLayout llInstallmentWarning,
      LinearLayout llMoneyPointGuest, LinearLayout llMoneyPointInfoContainer,
      LinearLayout llMoneyPointUser, LinearLayout llOrderSummary,
      LinearLayout llRecommendedProducts, ProgressBar progressBar,
      ApRadioButton rbBasketMoneyPoint, ApRadioButton rbCouponCode,
      ApRadioButton rbDiscountCheck, RadioGroup rgDiscount, RecyclerView rvBasket,
      RecyclerView rvRecommendedProducts, ApSpinner spGiftCard, ApTextView tvCargo,
      AppCompatTextView tvCargoFreeDescription, AppCompatTextView tvCargoFreePercent,
      ApTextView tvContinueToShopping, ApTextView tvDiscount,
      ApTextView tvMoneyPointActualBalance, ApTextView tvSubTotal, ApTextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetCouponCode = aetCouponCode;
    this.aetRewardPointFractional = aetRewardPointFractional;
    this.aetRewardPointInteger = aetRewardPointInteger;
    this.atvCancelDiscountCheck = atvCancelDiscountCheck;
    this.btnGoToDeliveryTypePage = btnGoToDeliveryTypePage;
    this.btnUseCouponCode = btnUseCouponCode;
    this.btnUseRewardPoints = btnUseRewardPoints;
    this.clCargoFreeContainer = clCargoFreeContainer;
    this.flCategories = flCategories;
    this.flDiscount = flDiscount;
    this.flInfoBasketMoneyPoint = flInfoBasketMoneyPoint;
    this.flInfoCouponCode = flInfoCouponCode;
    this.flInfoDiscountCheck = flInfoDiscountCheck;
    this.flInstallmentWarning = flInstallmentWarning;
    this.llBasketMoneyPoint = llBasketMoneyPoint;
    this.llCouponCode = llCouponCode;
    this.llCouponCodeSuccess = llCouponCodeSuccess;
    this.llDiscount = llDiscount;
    this.llDiscountCheck = llDiscountCheck;
    this.llDiscountContainer = llDiscountContainer;
    this.llDiscountGuest = llDiscountGuest;
    this.llDiscountSumContainer = llDiscountSumContainer;
    this.llDiscountUser = llDiscountUser;
    this.llEmptyBasket = llEmptyBasket;
    this.llFilledBasket = llFilledBasket;
    this.llGoToDeliveryTypePage = llGoToDeliveryTypePage;
    this.llInstallmentWarning = llInstallmentWarning;
    this.llMoneyPointGuest = llMoneyPointGuest;
    this.llMoneyPointInfoContainer = llMoneyPointInfoContainer;
    this.llMoneyPointUser = llMoneyPointUser;
    this.llOrderSummary = llOrderSummary;
    this.llRecommendedProducts = llRecommendedProducts;
    this.progressBar = progressBar;
    this.rbBasketMoneyPoint = rbBasketMoneyPoint;
    this.rbCouponCode = rbCouponCode;
    this.rbDiscountCheck = rbDiscountCheck;
    this.rgDiscount = rgDiscount;
    this.rvBasket = rvBasket;
    this.rvRecommendedProducts = rvRecommendedProducts;
    this.spGiftCard = spGiftCard;
    this.tvCargo = tvCargo;
    this.tvCargoFreeDescription = tvCargoFreeDescription;
    this.tvCargoFreePercent = tvCargoFreePercent;
    this.tvContinueToShopping = tvContinueToShopping;
    this.tvDiscount = tvDiscount;
    this.tvMoneyPointActualBalance = tvMoneyPointActualBalance;
    this.tvSubTotal = tvSubTotal;
    this.tvTotal = tvTotal;
  }

  /**
   * This inflates a new tree. With attachToRoot true, the tree is added to root as LayoutInflater
   * does. With false, root only supplies layout parameters, and the caller adds getRoot() itself,
   * for example by returning it from a fragment's onCreateView.
   */
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This does the inflation for the overload above. ViewDataBinding.inflateInternal inflates
   * R.layout.fragment_basket under root and returns the binding built for that layout, typed here
   * as FragmentBasketBinding.
   */
  @Deprecated
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBasketBinding>inflateInternal(inflater, R.layout.fragment_basket, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent. The chain runs inflate(inflater), then inflate(inflater, default
   * component), then inflateInternal with a null root and false, so the result is attached nowhere
   * and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBasketBinding>inflateInternal(inflater, R.layout.fragment_basket, null, false, component);
  }

  /**
   * Use this to wrap a view already inflated from fragment_basket, such as the one handed to
   * onViewCreated, instead of inflating a second copy.
   */
  public static FragmentBasketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id tells
    // it which binding class to build for view.
    return (FragmentBasketBinding)bind(component, view, R.layout.fragment_basket);
  }
}
