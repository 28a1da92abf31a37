/*
 * Exposes the views of activity_shipment_tracking_history as typed fields: title and value text
 * pairs for order number, date, tracking number, firm and arrival branch, two RecyclerViews,
 * separators, nested ConstraintLayout containers inside a NestedScrollView, and the binding of the
 * included toolbarbase layout. Static factories either inflate that layout or bind an existing
 * view, and the overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated Object-typed ones. ActivityShipmentTrackingHistoryBindingImpl
 * supplies the concrete instance, resolving every view from one lookup and passing them to the
 * constructor here.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Every field is final and set once in the constructor, so a binding's view references never
 * change after construction.
 */
public abstract class ActivityShipmentTrackingHistoryBinding extends ViewDataBinding {
  public final View firstSeparatorView;

  public final ApTextView orderArrivalBranchTextView;

  public final ApTextView orderArrivalBranchTitleTextView;

  public final ApTextView orderDateTextView;

  public final ApTextView orderDateTitleTextView;

  public final ApTextView orderFirmTextView;

  public final ApTextView orderFirmTitleTextView;

  public final ApTextView orderNoTextView;

  public final ApTextView orderNoTitleTextView;

  public final RecyclerView orderPostersContainerRecyclerView;

  public final RecyclerView orderStateRecyclerView;

  public final ApTextView orderStateTitleTextView;

  public final ApTextView orderTrackingNoTextView;

  public final ApTextView orderTrackingNoTitleTextView;

  public final View secondSeparatorView;

  public final FrameLayout shipmentTrack;

  public final ConstraintLayout shipmentTrackingContainerCL;

  /**
   * Slot 0 in the Impl's lookup, so this is the layout's root view and the one the Impl clears the
   * tag on.
   */
  public final ConstraintLayout shipmentTrackingHistoryContainerCL;

  public final ConstraintLayout shipmentTrackingHistoryInfoContainerCL;

  /**
   * The included toolbarbase layout as its own binding, not a view; the toolbar's views are
   * reached through it.
   */
  public final ToolbarbaseBinding shipmentTrackingHistoryToolbar;

  /**
   * Slot 2 in the lookup, the first id listed after the include.
   */
  public final NestedScrollView shipmentTrackingNestedScroll;

  public final ConstraintLayout shipmentTrackingOrderDateAndNoContainerCL;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order, so the first
   * one, firstSeparatorView, takes slot 17 and the second, orderArrivalBranchTextView, takes slot
   * 16.
   */
  protected ActivityShipmentTrackingHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View firstSeparatorView, ApTextView orderArrivalBranchTextView,
      ApTextView orderArrivalBranchTitleTextView, ApTextView orderDateTextView,
      ApTextView orderDateTitleTextView, ApTextView orderFirmTextView,
      ApTextView orderFirmTitleTextView, ApTextView orderNoTextView,
      ApTextView orderNoTitleTextView, RecyclerView orderPostersContainerRecyclerView,
      RecyclerView orderStateRecyclerView, ApTextView orderStateTitleTextView,
      ApTextView orderTrackingNoTextView, ApTextView orderTrackingNoTitleTextView,
      View secondSeparatorView, FrameLayout shipmentTrack,
      ConstraintLayout shipmentTrackingContainerCL,
      ConstraintLayout shipmentTrackingHistoryContainerCL,
      ConstraintLayout shipmentTrackingHistoryInfoContainerCL,
      ToolbarbaseBinding shipmentTrackingHistoryToolbar, NestedScrollView shipmentTrackingNestedScroll,
      ConstraintLayout shipmentTrackingOrderDateAndNoContainerCL) {
    // _localFieldCount is the number of observable slots reserved; the Impl passes 1, which the
    // toolbar uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSeparatorView = firstSeparatorView;
    this.orderArrivalBranchTextView = orderArrivalBranchTextView;
    this.orderArrivalBranchTitleTextView = orderArrivalBranchTitleTextView;
    this.orderDateTextView = orderDateTextView;
    this.orderDateTitleTextView = orderDateTitleTextView;
    this.orderFirmTextView = orderFirmTextView;
    this.orderFirmTitleTextView = orderFirmTitleTextView;
    this.orderNoTextView = orderNoTextView;
    this.orderNoTitleTextView = orderNoTitleTextView;
    this.orderPostersContainerRecyclerView = orderPostersContainerRecyclerView;
    this.orderStateRecyclerView = orderStateRecyclerView;
    this.orderStateTitleTextView = orderStateTitleTextView;
    this.orderTrackingNoTextView = orderTrackingNoTextView;
    this.orderTrackingNoTitleTextView = orderTrackingNoTitleTextView;
    this.secondSeparatorView = secondSeparatorView;
    this.shipmentTrack = shipmentTrack;
    this.shipmentTrackingContainerCL = shipmentTrackingContainerCL;
    this.shipmentTrackingHistoryContainerCL = shipmentTrackingHistoryContainerCL;
    this.shipmentTrackingHistoryInfoContainerCL = shipmentTrackingHistoryInfoContainerCL;
    this.shipmentTrackingHistoryToolbar = shipmentTrackingHistoryToolbar;
    // Makes the toolbar a child binding whose rebind requests route through this one; it reads the
    // field, so it must come after the assignment above.
    setContainedBinding(this.shipmentTrackingHistoryToolbar);
    this.shipmentTrackingNestedScroll = shipmentTrackingNestedScroll;
    this.shipmentTrackingOrderDateAndNoContainerCL = shipmentTrackingOrderDateAndNoContainerCL;
  }

  @NonNull
  public static ActivityShipmentTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityShipmentTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_shipment_tracking_history under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityShipmentTrackingHistoryBinding>inflateInternal(inflater, R.layout.activity_shipment_tracking_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShipmentTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityShipmentTrackingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so top-level layout_ attributes are not resolved against
    // one.
    return ViewDataBinding.<ActivityShipmentTrackingHistoryBinding>inflateInternal(inflater, R.layout.activity_shipment_tracking_history, null, false, component);
  }

  @NonNull
  public static ActivityShipmentTrackingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityShipmentTrackingHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding the base class finds for this layout's root view.
    return (ActivityShipmentTrackingHistoryBinding)bind(component, view, R.layout.activity_shipment_tracking_history);
  }
}
