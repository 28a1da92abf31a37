/*
 * Holds typed references to each view with an id in the order-success layout, and to the bindings
 * of its two included layouts, so callers reach those views without looking them up. Static
 * inflate overloads inflate R.layout.activity_order_success through
 * ViewDataBinding.inflateInternal, and bind overloads wrap a view that has already been inflated.
 * Each overload without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes one. The protected constructor receives every
 * view already resolved by a concrete subclass and stores it in a final field, so the references
 * are fixed for the binding's lifetime.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customcomponents.ApVerticalButton;

/**
 * Abstract holder of the layout's view references; the subclass resolves the views and supplies
 * the rebinding logic that ViewDataBinding requires.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityOrderSuccessBinding extends ViewDataBinding {
  /**
   * The only editable text field in the layout; the other Ap-prefixed fields here are ApTextView
   * or ApButton instances.
   */
  @NonNull
  public final ApEditText aetEmail;

  @NonNull
  public final ApTextView aptBillAddress;

  @NonNull
  public final ApTextView aptBillEmail;

  @NonNull
  public final ApTextView aptBillPhone;

  @NonNull
  public final ApTextView aptBillReceiver;

  @NonNull
  public final ApTextView aptCargoFirm;

  @NonNull
  public final ApTextView aptCargoPaymentPrice;

  @NonNull
  public final ApTextView aptDelayInterest;

  @NonNull
  public final ApTextView aptDeliveryAddress;

  @NonNull
  public final ApTextView aptDeliveryEmail;

  @NonNull
  public final ApTextView aptDeliveryPhone;

  @NonNull
  public final ApTextView aptDeliveryReceiver;

  @NonNull
  public final ApTextView aptOrderDate;

  @NonNull
  public final ApTextView aptOrderNumber;

  @NonNull
  public final ApTextView aptPaymentType;

  @NonNull
  public final ApTextView aptShipping;

  @NonNull
  public final ApTextView aptSubTotal;

  @NonNull
  public final ApTextView aptTotal;

  @NonNull
  public final ApTextView atvBillName;

  @NonNull
  public final ApTextView atvDeliveryNameInfo;

  @NonNull
  public final ApTextView atvOrderInfoText;

  @NonNull
  public final ApButton btnBackToHome;

  @NonNull
  public final ApButton btnSave;

  /**
   * Separator fields are typed as plain View because nothing beyond the base View type is exposed
   * for them.
   */
  @NonNull
  public final View eighthSeparatorOrderSuccess;

  @NonNull
  public final ApVerticalButton feedbackButtonOrderSuccess;

  @NonNull
  public final View fifthSeparatorOrderSuccess;

  @NonNull
  public final FrameLayout flMailInfo;

  @NonNull
  public final View fourthSeparatorOrderSuccess;

  @NonNull
  public final ImageView imageViewOrderSuccess;

  @NonNull
  public final LinearLayout llBillingAddressOrderSuccess;

  @NonNull
  public final LinearLayout llCargoPaymentPrice;

  @NonNull
  public final LinearLayout llDeliveryAddressOrderSuccess;

  @NonNull
  public final LinearLayout llDeliveryTypeOrderSuccess;

  @NonNull
  public final LinearLayout llDiscountContainer;

  @NonNull
  public final LinearLayout llGuestRegister;

  @NonNull
  public final LinearLayout llOrderNoContainer;

  @NonNull
  public final LinearLayout llOrderSummaryOrderSuccess;

  @NonNull
  public final LinearLayout llOrderedItemsOrderSuccess;

  @NonNull
  public final LinearLayout llPaymentTypeOrderSuccess;

  /**
   * Container that holds the register-card include; the subclass casts slot 1 of its mapped views
   * to this ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout orderSuccessContainerCL;

  /**
   * A nested binding, not a View; reach its views through its own fields, and its rebinding is
   * driven by this binding.
   */
  @NonNull
  public final ToolbarbaseBinding orderSummaryToolbar;

  /**
   * Second nested binding for an included layout; like orderSummaryToolbar, it is registered as a
   * contained binding in the constructor.
   */
  @NonNull
  public final ViewMasterpassRegisterCardBinding registerCardLayout;

  @NonNull
  public final RecyclerView rvOrderedProducts;

  @NonNull
  public final View secondSeparatorOrderSuccess;

  @NonNull
  public final View separatorOrderSuccess;

  @NonNull
  public final View seventhSeparatorOrderSuccess;

  @NonNull
  public final View sixthSeparatorOrderSuccess;

  @NonNull
  public final ApTextView textViewOrderSuccess;

  @NonNull
  public final View thirdSeparatorOrderSuccess;

  /**
   * The _localFieldCount value tells the base class how many observable local fields to track, and
   * the subclass passes 2, one for each included binding. The parameters are positional, so their
   * order must match the field list exactly: swapping two arguments of the same type, such as two
   * ApTextView values, compiles but wires the wrong views.
   */
  protected ActivityOrderSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetEmail, ApTextView aptBillAddress, ApTextView aptBillEmail,
      ApTextView aptBillPhone, ApTextView aptBillReceiver, ApTextView aptCargoFirm,
      ApTextView aptCargoPaymentPrice, ApTextView aptDelayInterest, ApTextView aptDeliveryAddress,
      ApTextView aptDeliveryEmail, ApTextView aptDeliveryPhone, ApTextView aptDeliveryReceiver,
      ApTextView aptOrderDate, ApTextView aptOrderNumber, ApTextView aptPaymentType,
      ApTextView aptShipping, ApTextView aptSubTotal, ApTextView aptTotal, ApTextView atvBillName,
      ApTextView atvDeliveryNameInfo, ApTextView atvOrderInfoText, ApButton btnBackToHome,
      ApButton btnSave, View eighthSeparatorOrderSuccess,
      ApVerticalButton feedbackButtonOrderSuccess, View fifthSeparatorOrderSuccess,
      FrameLayout flMailInfo, View fourthSeparatorOrderSuccess, ImageView imageViewOrderSuccess,
      LinearLayout llBillingAddressOrderSuccess, LinearLayout llCargoPaymentPrice,
      LinearLayout llDeliveryAddressOrderSuccess, LinearLayout llDeliveryTypeOrderSuccess,
      LinearLayout llDiscountContainer, LinearLayout llGuestRegister, LinearLayout llOrderNoContainer,
      LinearLayout llOrderSummaryOrderSuccess, LinearLayout llOrderedItemsOrderSuccess,
      LinearLayout llPaymentTypeOrderSuccess, ConstraintLayout orderSuccessContainerCL,
      ToolbarbaseBinding orderSummaryToolbar, ViewMasterpassRegisterCardBinding registerCardLayout,
      RecyclerView rvOrderedProducts, View secondSeparatorOrderSuccess, View separatorOrderSuccess,
      View seventhSeparatorOrderSuccess, View sixthSeparatorOrderSuccess,
      ApTextView textViewOrderSuccess, View thirdSeparatorOrderSuccess) {
    // The base constructor must run first, because setContainedBinding below relies on base-class
    // state.
    super(_bindingComponent, _root, _localFieldCount);
    this.aetEmail = aetEmail;
    this.aptBillAddress = aptBillAddress;
    this.aptBillEmail = aptBillEmail;
    this.aptBillPhone = aptBillPhone;
    this.aptBillReceiver = aptBillReceiver;
    this.aptCargoFirm = aptCargoFirm;
    this.aptCargoPaymentPrice = aptCargoPaymentPrice;
    this.aptDelayInterest = aptDelayInterest;
    this.aptDeliveryAddress = aptDeliveryAddress;
    this.aptDeliveryEmail = aptDeliveryEmail;
    this.aptDeliveryPhone = aptDeliveryPhone;
    this.aptDeliveryReceiver = aptDeliveryReceiver;
    this.aptOrderDate = aptOrderDate;
    this.aptOrderNumber = aptOrderNumber;
    this.aptPaymentType = aptPaymentType;
    this.aptShipping = aptShipping;
    this.aptSubTotal = aptSubTotal;
    this.aptTotal = aptTotal;
    this.atvBillName = atvBillName;
    this.atvDeliveryNameInfo = atvDeliveryNameInfo;
    this.atvOrderInfoText = atvOrderInfoText;
    this.btnBackToHome = btnBackToHome;
    this.btnSave = btnSave;
    this.eighthSeparatorOrderSuccess = eighthSeparatorOrderSuccess;
    this.feedbackButtonOrderSuccess = feedbackButtonOrderSuccess;
    this.fifthSeparatorOrderSuccess = fifthSeparatorOrderSuccess;
    this.flMailInfo = flMailInfo;
    this.fourthSeparatorOrderSuccess = fourthSeparatorOrderSuccess;
    this.imageViewOrderSuccess = imageViewOrderSuccess;
    this.llBillingAddressOrderSuccess = llBillingAddressOrderSuccess;
    this.llCargoPaymentPrice = llCargoPaymentPrice;
    this.llDeliveryAddressOrderSuccess = llDeliveryAddressOrderSuccess;
    this.llDeliveryTypeOrderSuccess = llDeliveryTypeOrderSuccess;
    this.llDiscountContainer = llDiscountContainer;
    this.llGuestRegister = llGuestRegister;
    this.llOrderNoContainer = llOrderNoContainer;
    this.llOrderSummaryOrderSuccess = llOrderSummaryOrderSuccess;
    this.llOrderedItemsOrderSuccess = llOrderedItemsOrderSuccess;
    this.llPaymentTypeOrderSuccess = llPaymentTypeOrderSuccess;
    this.orderSuccessContainerCL = orderSuccessContainerCL;
    this.orderSummaryToolbar = orderSummaryToolbar;
    // Marks this binding as the container of the toolbar binding, so rebind requests from the
    // toolbar are routed through this binding instead of being scheduled on their own.
    setContainedBinding(this.orderSummaryToolbar);
    this.registerCardLayout = registerCardLayout;
    // The register-card binding is linked the same way; both links must be made before the
    // subclass calls invalidateAll.
    setContainedBinding(this.registerCardLayout);
    this.rvOrderedProducts = rvOrderedProducts;
    this.secondSeparatorOrderSuccess = secondSeparatorOrderSuccess;
    this.separatorOrderSuccess = separatorOrderSuccess;
    this.seventhSeparatorOrderSuccess = seventhSeparatorOrderSuccess;
    this.sixthSeparatorOrderSuccess = sixthSeparatorOrderSuccess;
    this.textViewOrderSuccess = textViewOrderSuccess;
    this.thirdSeparatorOrderSuccess = thirdSeparatorOrderSuccess;
  }

  /**
   * The root is used for the inflated view's layout parameters; when attachToRoot is true the view
   * is also added to root, and a null root gives no parent layout parameters.
   */
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every attached-or-not inflation ends here, and the component argument may be null, in which
   * case no binding component is supplied.
   */
  @Deprecated
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding created for its root
    // view, typed to this class.
    return ViewDataBinding.<ActivityOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_order_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters that depend on a parent
   * are not applied until the caller adds the view.
   */
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attach give the same result as calling the four-argument overload
    // with (inflater, null, false, component).
    return ViewDataBinding.<ActivityOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_order_success, null, false, component);
  }

  /**
   * Use this for a view that has already been inflated from this layout, for example one set by
   * setContentView, instead of inflating it a second time.
   */
  public static ActivityOrderSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps the layout id to a binding class for the given view, and the
    // result is cast to this type.
    return (ActivityOrderSuccessBinding)bind(component, view, R.layout.activity_order_success);
  }
}
