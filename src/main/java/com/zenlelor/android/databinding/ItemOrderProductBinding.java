/*
 * Exposes the views of the item_order_product layout as public final fields and provides static
 * ways to obtain them. The inflate overloads build a new view tree from
 * R.layout.item_order_product, and the bind overloads wrap a tree that already exists. Both paths
 * go through ViewDataBinding, which creates the concrete subclass and passes the matched views to
 * the protected constructor. The deprecated overloads take the component as a plain Object; the
 * others supply DataBindingUtil's default component.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class ItemOrderProductBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvOrderProductColor;

  @NonNull
  public final ApTextView atvOrderProductName;

  @NonNull
  public final ApTextView atvOrderProductSize;

  @NonNull
  public final ConstraintLayout itemOrderProductContainerCL;

  @NonNull
  public final ImageView ivOrderProductImage;

  @NonNull
  public final LinearLayout orderCountAndTotalPriceContainerLL;

  @NonNull
  public final AppCompatTextView orderCountTextView;

  @NonNull
  public final LinearLayout orderProductLL;

  @NonNull
  public final AppCompatTextView orderStateTextView;

  @NonNull
  public final AppCompatTextView orderTotalPriceTextView;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. Each field is
   * assigned once, so callers read the fields directly instead of calling findViewById.
   */
  protected ItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvOrderProductColor, ApTextView atvOrderProductName, ApTextView atvOrderProductSize,
      ConstraintLayout itemOrderProductContainerCL, ImageView ivOrderProductImage,
      LinearLayout orderCountAndTotalPriceContainerLL, AppCompatTextView orderCountTextView,
      LinearLayout orderProductLL, AppCompatTextView orderStateTextView,
      AppCompatTextView orderTotalPriceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvOrderProductColor = atvOrderProductColor;
    this.atvOrderProductName = atvOrderProductName;
    this.atvOrderProductSize = atvOrderProductSize;
    this.itemOrderProductContainerCL = itemOrderProductContainerCL;
    this.ivOrderProductImage = ivOrderProductImage;
    this.orderCountAndTotalPriceContainerLL = orderCountAndTotalPriceContainerLL;
    this.orderCountTextView = orderCountTextView;
    this.orderProductLL = orderProductLL;
    this.orderStateTextView = orderStateTextView;
    this.orderTotalPriceTextView = orderTotalPriceTextView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout parameters from a container and is
    // not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, null, false, component);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View view) {
    // view must be the root of an item_order_product tree that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library resolves R.layout.item_order_product to a binding of this type.
    return (ItemOrderProductBinding)bind(component, view, R.layout.item_order_product);
  }
}
