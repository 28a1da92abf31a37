/*
 * Exposes the sixteen views of the item_order_rebate layout as public final fields: one check box,
 * one image, one container, two spinners and eleven text views. Static factory methods provide
 * them. The inflate overloads create a new tree from R.layout.item_order_rebate, and the bind
 * overloads wrap one that was inflated elsewhere. Both paths end in ViewDataBinding, which builds
 * the concrete subclass and passes the found views to the protected constructor. The deprecated
 * overloads take the component as an Object; the others pass DataBindingUtil's default component.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class ItemOrderRebateBinding extends ViewDataBinding {
  @NonNull
  public final ApCheckBox apCheckBox;

  @NonNull
  public final AppCompatImageView ivItemOrderReturn;

  @NonNull
  public final ConstraintLayout refundTypeContainer;

  @NonNull
  public final ApSpinner spRefundCount;

  @NonNull
  public final ApSpinner spRefundType;

  @NonNull
  public final ApTextView tvColorItemOrderReturn;

  @NonNull
  public final ApTextView tvColorItemOrderReturn2;

  @NonNull
  public final ApTextView tvCountItemOrderReturn;

  @NonNull
  public final ApTextView tvDeleteText;

  @NonNull
  public final ApTextView tvPriceItemOrderReturn;

  @NonNull
  public final ApTextView tvRefundCode;

  @NonNull
  public final ApTextView tvReturnCause;

  @NonNull
  public final ApTextView tvReturnCount;

  @NonNull
  public final ApTextView tvSizeItemOrderReturn;

  @NonNull
  public final ApTextView tvSizeItemOrderReturn2;

  @NonNull
  public final ApTextView tvTitleItemOrderReturn;

  /**
   * The parameters follow the fields in alphabetical order. A subclass must pass each view in
   * exactly this position: the two ApSpinner and eleven ApTextView arguments share types, so a
   * wrong order still compiles but fills the wrong field.
   */
  protected ItemOrderRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApCheckBox apCheckBox, AppCompatImageView ivItemOrderReturn,
      ConstraintLayout refundTypeContainer, ApSpinner spRefundCount, ApSpinner spRefundType,
      ApTextView tvColorItemOrderReturn, ApTextView tvColorItemOrderReturn2,
      ApTextView tvCountItemOrderReturn, ApTextView tvDeleteText,
      ApTextView tvPriceItemOrderReturn, ApTextView tvRefundCode, ApTextView tvReturnCause,
      ApTextView tvReturnCount, ApTextView tvSizeItemOrderReturn, ApTextView tvSizeItemOrderReturn2,
      ApTextView tvTitleItemOrderReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apCheckBox = apCheckBox;
    this.ivItemOrderReturn = ivItemOrderReturn;
    this.refundTypeContainer = refundTypeContainer;
    this.spRefundCount = spRefundCount;
    this.spRefundType = spRefundType;
    this.tvColorItemOrderReturn = tvColorItemOrderReturn;
    this.tvColorItemOrderReturn2 = tvColorItemOrderReturn2;
    this.tvCountItemOrderReturn = tvCountItemOrderReturn;
    this.tvDeleteText = tvDeleteText;
    this.tvPriceItemOrderReturn = tvPriceItemOrderReturn;
    this.tvRefundCode = tvRefundCode;
    this.tvReturnCause = tvReturnCause;
    this.tvReturnCount = tvReturnCount;
    this.tvSizeItemOrderReturn = tvSizeItemOrderReturn;
    this.tvSizeItemOrderReturn2 = tvSizeItemOrderReturn2;
    this.tvTitleItemOrderReturn = tvTitleItemOrderReturn;
  }

  @NonNull
  public static ItemOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters, and the caller is responsible for adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderRebateBinding>inflateInternal(inflater, R.layout.item_order_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderRebateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is left detached and receives no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderRebateBinding>inflateInternal(inflater, R.layout.item_order_rebate, null, false, component);
  }

  @NonNull
  public static ItemOrderRebateBinding bind(@NonNull View view) {
    // view must be the root of an item_order_rebate tree that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderRebateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving R.layout.item_order_rebate to a binding of this
    // type.
    return (ItemOrderRebateBinding)bind(component, view, R.layout.item_order_rebate);
  }
}
