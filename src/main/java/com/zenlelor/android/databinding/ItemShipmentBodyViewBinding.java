/*
 * Gives typed access to 23 views of R.layout.item_shipment_body_view: step images, labels and
 * separators, three buttons, text views, a ConstraintLayout, a RecyclerView and plain Views. The
 * subclass constructor passes the mapped views in field-name order and each is kept in a final
 * field for the binding's life. The inflate and bind overloads without a component forward with
 * DataBindingUtil's default to the ones that call ViewDataBinding with this layout id.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.item_shipment_body_view that the code reads, each non-null once bound.
 */
public abstract class ItemShipmentBodyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * The five step images pair with tvOrderStep1 to tvOrderStep5 by number; there are four
   * seperatorStep views, one fewer than the steps.
   */
  @NonNull
  public final AppCompatImageView ivOrderStep1;

  @NonNull
  public final AppCompatImageView ivOrderStep2;

  @NonNull
  public final AppCompatImageView ivOrderStep3;

  @NonNull
  public final AppCompatImageView ivOrderStep4;

  @NonNull
  public final AppCompatImageView ivOrderStep5;

  /**
   * The three buttons share one type, so their constructor positions are told apart only by name.
   */
  @NonNull
  public final AppCompatButton orderBillButton;

  @NonNull
  public final AppCompatButton orderInfoButton;

  @NonNull
  public final AppCompatButton orderRefundRequestButton;

  @NonNull
  public final ConstraintLayout orderStateWithImagesContainerCL2;

  /**
   * A RecyclerView shows no rows until a layout manager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView orderedProductsContainerLL;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View seperatorStep1;

  @NonNull
  public final View seperatorStep2;

  @NonNull
  public final View seperatorStep3;

  @NonNull
  public final View seperatorStep4;

  @NonNull
  public final AppCompatTextView shipmentDateTextView;

  @NonNull
  public final AppCompatTextView shipmentNoTextView;

  @NonNull
  public final AppCompatTextView tvOrderStep1;

  @NonNull
  public final AppCompatTextView tvOrderStep2;

  @NonNull
  public final AppCompatTextView tvOrderStep3;

  @NonNull
  public final AppCompatTextView tvOrderStep4;

  @NonNull
  public final AppCompatTextView tvOrderStep5;

  @NonNull
  public final View view3;

  /**
   * Parameters follow field-name order, not the layout's order; eight of them are
   * AppCompatTextView, so a swap between them compiles and only shows up on screen.
   */
  protected ItemShipmentBodyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView2,
      AppCompatImageView ivOrderStep1,
      AppCompatImageView ivOrderStep2,
      AppCompatImageView ivOrderStep3,
      AppCompatImageView ivOrderStep4,
      AppCompatImageView ivOrderStep5,
      AppCompatButton orderBillButton,
      AppCompatButton orderInfoButton,
      AppCompatButton orderRefundRequestButton,
      ConstraintLayout orderStateWithImagesContainerCL2,
      RecyclerView orderedProductsContainerLL,
      View seperatorStep1,
      View seperatorStep2,
      View seperatorStep3,
      View seperatorStep4,
      AppCompatTextView shipmentDateTextView,
      AppCompatTextView shipmentNoTextView,
      AppCompatTextView tvOrderStep1,
      AppCompatTextView tvOrderStep2,
      AppCompatTextView tvOrderStep3,
      AppCompatTextView tvOrderStep4,
      AppCompatTextView tvOrderStep5,
      View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned once, so the references never change after construction.
    this.appCompatTextView2 = appCompatTextView2;
    this.ivOrderStep1 = ivOrderStep1;
    this.ivOrderStep2 = ivOrderStep2;
    this.ivOrderStep3 = ivOrderStep3;
    this.ivOrderStep4 = ivOrderStep4;
    this.ivOrderStep5 = ivOrderStep5;
    this.orderBillButton = orderBillButton;
    this.orderInfoButton = orderInfoButton;
    this.orderRefundRequestButton = orderRefundRequestButton;
    this.orderStateWithImagesContainerCL2 = orderStateWithImagesContainerCL2;
    this.orderedProductsContainerLL = orderedProductsContainerLL;
    this.seperatorStep1 = seperatorStep1;
    this.seperatorStep2 = seperatorStep2;
    this.seperatorStep3 = seperatorStep3;
    this.seperatorStep4 = seperatorStep4;
    this.shipmentDateTextView = shipmentDateTextView;
    this.shipmentNoTextView = shipmentNoTextView;
    this.tvOrderStep1 = tvOrderStep1;
    this.tvOrderStep2 = tvOrderStep2;
    this.tvOrderStep3 = tvOrderStep3;
    this.tvOrderStep4 = tvOrderStep4;
    this.tvOrderStep5 = tvOrderStep5;
    this.view3 = view3;
  }

  @NonNull
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment_body_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The type argument fixes the return type; the layout id decides what is inflated.
    return ViewDataBinding.<ItemShipmentBodyViewBinding>inflateInternal(inflater, R.layout.item_shipment_body_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment_body_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemShipmentBodyViewBinding>inflateInternal(inflater, R.layout.item_shipment_body_view, null, false, component);
  }

  public static ItemShipmentBodyViewBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemShipmentBodyViewBinding bind(@NonNull View view, Object component) {
    // The cast expects a view inflated from item_shipment_body_view.
    return (ItemShipmentBodyViewBinding)bind(component, view, R.layout.item_shipment_body_view);
  }
}
