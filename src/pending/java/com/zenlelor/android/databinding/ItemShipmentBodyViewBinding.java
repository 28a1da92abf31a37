package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.item_shipment_body_view that the code reads, each non-null once bound.
 */
public abstract class ItemShipmentBodyViewBinding extends ViewDataBinding {
  @NonNull
  public final View seperatorStep1;

  @NonNull
  public final View seperatorStep2;

  @NonNull
  public final View seperatorStep3;

  @NonNull
  public final View seperatorStep4;

  protected ItemShipmentBodyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View seperatorStep1,
      View seperatorStep2,
      View seperatorStep3,
      View seperatorStep4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seperatorStep1 = seperatorStep1;
    this.seperatorStep2 = seperatorStep2;
    this.seperatorStep3 = seperatorStep3;
    this.seperatorStep4 = seperatorStep4;
  }

  @NonNull
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment_body_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemShipmentBodyViewBinding>inflateInternal(inflater, R.layout.item_shipment_body_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipmentBodyViewBinding inflate(LayoutInflater inflater) {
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
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemShipmentBodyViewBinding bind(@NonNull View view, Object component) {
    return (ItemShipmentBodyViewBinding)bind(component, view, R.layout.item_shipment_body_view);
  }
}
