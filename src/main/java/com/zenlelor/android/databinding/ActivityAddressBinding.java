/*
 * Exposes typed references to the identified views of R.layout.activity_address and to the binding
 * of its included toolbar, and offers static entry points that either inflate that layout or
 * attach to a view tree already inflated from it. Each inflate and bind overload without a
 * component argument forwards to its twin with DataBindingUtil.getDefaultComponent(). Those twins
 * hand off to ViewDataBinding, which creates the concrete subclass and runs its constructor. The
 * constructor only stores the views it is handed; locating them in the hierarchy is the subclass's
 * job.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds no state beyond the final view fields; dirty tracking and rebinding live in the concrete
 * subclass, so instances come from the static factories below rather than from direct
 * construction.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so these references stay fixed for
   * the binding's lifetime and always point at views of the same inflated tree.
   */
  @NonNull
  public final ApTextView aptDeliveryAddressTitle;

  @NonNull
  public final ApTextView aptDeliveryDeleteAddress;

  @NonNull
  public final ApTextView aptDeliveryEditAddress;

  @NonNull
  public final ApTextView atvAddAddress;

  @NonNull
  public final ApTextView atvDeliveryAddress;

  @NonNull
  public final ApTextView atvDeliveryAddressPhone;

  @NonNull
  public final ApTextView atvDeliveryCityInfo;

  @NonNull
  public final ApTextView atvDeliveryPersonName;

  @NonNull
  public final ApTextView atvOtherDeliveryAddressTitle;

  @NonNull
  public final RelativeLayout deliveryTopTextContainer;

  @NonNull
  public final ImageView ivOtherDeliveryAddressIcon;

  @NonNull
  public final LinearLayout llAddressNotFound;

  @NonNull
  public final LinearLayout llDeliveryAddress;

  @NonNull
  public final LinearLayout llOtherDeliveryAddressBody;

  @NonNull
  public final LinearLayout llPersonInfo;

  @NonNull
  public final RelativeLayout rlDeliveryAddress;

  /**
   * Held as a LinearLayout; the concrete subclass must cast its slot to this type or construction
   * fails.
   */
  @NonNull
  public final LinearLayout rlDeliveryAllTexts;

  @NonNull
  public final RelativeLayout rlOtherDeliveryAddresses;

  @NonNull
  public final RecyclerView rvAddress;

  /**
   * This is the binding of the included toolbar layout, not a view; reach the toolbar's views
   * through this object's own fields.
   */
  @NonNull
  public final ToolbarbaseBinding toolbarAddress;

  /**
   * Receives views already located by the caller, in a fixed order that the subclass must follow;
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView aptDeliveryAddressTitle, ApTextView aptDeliveryDeleteAddress,
      ApTextView aptDeliveryEditAddress, ApTextView atvAddAddress, ApTextView atvDeliveryAddress,
      ApTextView atvDeliveryAddressPhone, ApTextView atvDeliveryCityInfo,
      ApTextView atvDeliveryPersonName, ApTextView atvOtherDeliveryAddressTitle,
      RelativeLayout deliveryTopTextContainer, ImageView ivOtherDeliveryAddressIcon,
      LinearLayout llAddressNotFound, LinearLayout llDeliveryAddress,
      LinearLayout llOtherDeliveryAddressBody, LinearLayout llPersonInfo,
      RelativeLayout rlDeliveryAddress, LinearLayout rlDeliveryAllTexts,
      RelativeLayout rlOtherDeliveryAddresses, RecyclerView rvAddress,
      ToolbarbaseBinding toolbarAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aptDeliveryAddressTitle = aptDeliveryAddressTitle;
    this.aptDeliveryDeleteAddress = aptDeliveryDeleteAddress;
    this.aptDeliveryEditAddress = aptDeliveryEditAddress;
    this.atvAddAddress = atvAddAddress;
    this.atvDeliveryAddress = atvDeliveryAddress;
    this.atvDeliveryAddressPhone = atvDeliveryAddressPhone;
    this.atvDeliveryCityInfo = atvDeliveryCityInfo;
    this.atvDeliveryPersonName = atvDeliveryPersonName;
    this.atvOtherDeliveryAddressTitle = atvOtherDeliveryAddressTitle;
    this.deliveryTopTextContainer = deliveryTopTextContainer;
    this.ivOtherDeliveryAddressIcon = ivOtherDeliveryAddressIcon;
    this.llAddressNotFound = llAddressNotFound;
    this.llDeliveryAddress = llDeliveryAddress;
    this.llOtherDeliveryAddressBody = llOtherDeliveryAddressBody;
    this.llPersonInfo = llPersonInfo;
    this.rlDeliveryAddress = rlDeliveryAddress;
    this.rlDeliveryAllTexts = rlDeliveryAllTexts;
    this.rlOtherDeliveryAddresses = rlOtherDeliveryAddresses;
    this.rvAddress = rvAddress;
    this.toolbarAddress = toolbarAddress;
    // Registering the toolbar binding as contained routes its rebind requests through this parent;
    // it has to follow the assignment above, since it reads the field.
    setContainedBinding(this.toolbarAddress);
  }

  @NonNull
  public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_address, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout, builds the binding that matches it for the given
    // component and returns it typed as this class.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_address, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  public static ActivityAddressBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.activity_address; the cast in the overload below
    // assumes the lookup yields this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, Object component) {
    // The layout id tells the lookup which binding class to produce, and the cast relies on that
    // id matching this class.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
