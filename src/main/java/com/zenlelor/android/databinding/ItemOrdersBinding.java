/*
 * Exposes the views of the item_orders layout as public final fields and supplies the static entry
 * points for obtaining them. The fields include text views for the order date, number, quantity
 * and total price, a detail button and several container layouts. There are also five step image
 * views and five step text views, with four separator views. The inflate overloads create a new
 * tree from R.layout.item_orders, and the bind overloads wrap an existing one. Both paths go
 * through ViewDataBinding, which creates the concrete subclass and passes the matched views to the
 * protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public abstract class ItemOrdersBinding extends ViewDataBinding {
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

  @NonNull
  public final ConstraintLayout orderDateAndNoAndPriceContainerCL;

  @NonNull
  public final AppCompatTextView orderDateTextView;

  @NonNull
  public final AppCompatTextView orderDateValueTextView;

  @NonNull
  public final AppCompatButton orderDetailButton;

  @NonNull
  public final AppCompatTextView orderNoTextView;

  @NonNull
  public final AppCompatTextView orderNoValueTextView;

  @NonNull
  public final AppCompatTextView orderQuantityTextView;

  @NonNull
  public final ConstraintLayout orderStateWithImagesContainerCL;

  @NonNull
  public final AppCompatTextView orderTotalPriceTextView;

  @NonNull
  public final AppCompatTextView orderTotalPriceValueTextView;

  @NonNull
  public final LinearLayout orderedProductsContainerLL;

  @NonNull
  public final ConstraintLayout ordersListContainerCL;

  /**
   * There are four separator views for five step views. Adding a step means adding a field and a
   * constructor parameter together.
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
  public final AppCompatTextView tvOrderStep1;

  @NonNull
  public final AppCompatTextView tvOrderStep2;

  @NonNull
  public final AppCompatTextView tvOrderStep3;

  @NonNull
  public final AppCompatTextView tvOrderStep4;

  @NonNull
  public final AppCompatTextView tvOrderStep5;

  /**
   * Takes the twenty-six views sorted by name, after the three ViewDataBinding arguments.
   * Uppercase sorts before lowercase, so orderTotalPriceTextView comes before
   * orderedProductsContainerLL. Many parameters share a type, so a subclass that passes them out
   * of order still compiles but fills the wrong fields.
   */
  protected ItemOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOrderStep1, AppCompatImageView ivOrderStep2,
      AppCompatImageView ivOrderStep3, AppCompatImageView ivOrderStep4,
      AppCompatImageView ivOrderStep5, ConstraintLayout orderDateAndNoAndPriceContainerCL,
      AppCompatTextView orderDateTextView, AppCompatTextView orderDateValueTextView,
      AppCompatButton orderDetailButton, AppCompatTextView orderNoTextView,
      AppCompatTextView orderNoValueTextView, AppCompatTextView orderQuantityTextView,
      ConstraintLayout orderStateWithImagesContainerCL,
      AppCompatTextView orderTotalPriceTextView, AppCompatTextView orderTotalPriceValueTextView,
      LinearLayout orderedProductsContainerLL, ConstraintLayout ordersListContainerCL,
      View seperatorStep1, View seperatorStep2, View seperatorStep3, View seperatorStep4,
      AppCompatTextView tvOrderStep1, AppCompatTextView tvOrderStep2,
      AppCompatTextView tvOrderStep3, AppCompatTextView tvOrderStep4,
      AppCompatTextView tvOrderStep5) {
    // The local field count goes to ViewDataBinding, which uses it to track how many observable
    // fields a subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOrderStep1 = ivOrderStep1;
    this.ivOrderStep2 = ivOrderStep2;
    this.ivOrderStep3 = ivOrderStep3;
    this.ivOrderStep4 = ivOrderStep4;
    this.ivOrderStep5 = ivOrderStep5;
    this.orderDateAndNoAndPriceContainerCL = orderDateAndNoAndPriceContainerCL;
    this.orderDateTextView = orderDateTextView;
    this.orderDateValueTextView = orderDateValueTextView;
    this.orderDetailButton = orderDetailButton;
    this.orderNoTextView = orderNoTextView;
    this.orderNoValueTextView = orderNoValueTextView;
    this.orderQuantityTextView = orderQuantityTextView;
    this.orderStateWithImagesContainerCL = orderStateWithImagesContainerCL;
    this.orderTotalPriceTextView = orderTotalPriceTextView;
    this.orderTotalPriceValueTextView = orderTotalPriceValueTextView;
    this.orderedProductsContainerLL = orderedProductsContainerLL;
    this.ordersListContainerCL = ordersListContainerCL;
    this.seperatorStep1 = seperatorStep1;
    this.seperatorStep2 = seperatorStep2;
    this.seperatorStep3 = seperatorStep3;
    this.seperatorStep4 = seperatorStep4;
    this.tvOrderStep1 = tvOrderStep1;
    this.tvOrderStep2 = tvOrderStep2;
    this.tvOrderStep3 = tvOrderStep3;
    this.tvOrderStep4 = tvOrderStep4;
    this.tvOrderStep5 = tvOrderStep5;
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters to the new tree without adding it.
    // With true, the tree is also attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrdersBinding>inflateInternal(inflater, R.layout.item_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is detached and gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false together, which is the only valid pairing when there is no
    // container.
    return ViewDataBinding.<ItemOrdersBinding>inflateInternal(inflater, R.layout.item_orders, null, false, component);
  }

  @NonNull
  public static ItemOrdersBinding bind(@NonNull View view) {
    // view must be the root of an item_orders tree that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.item_orders and casts it. The cast assumes the library
    // returns a binding of this type for that layout id.
    return (ItemOrdersBinding)bind(component, view, R.layout.item_orders);
  }
}
