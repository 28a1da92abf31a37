/*
 * Gives typed access to the views of activity_span_selection: a cancel text view, four image
 * views, an image container and the outer relative layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in the library's bind, keyed by
 * R.layout.activity_span_selection. DataBindingUtil's default component is used when none is
 * passed. Nothing in the layout is a nested binding, so the constructor only assigns the seven
 * final fields, once each.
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
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_span_selection that the code reads, each non-null once bound.
 */
public abstract class ActivitySpanSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvCancel;

  @NonNull
  public final ImageView ivSpanBatch;

  @NonNull
  public final ImageView ivSpanOne;

  @NonNull
  public final ImageView ivSpanThree;

  @NonNull
  public final ImageView ivSpanTwo;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final RelativeLayout rlSpanSelection;

  /**
   * The parameters arrive in the order in which the implementing class casts them from the mapped
   * array, so reordering them here would mismatch those casts.
   */
  protected ActivitySpanSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvCancel,
      ImageView ivSpanBatch,
      ImageView ivSpanOne,
      ImageView ivSpanThree,
      ImageView ivSpanTwo,
      LinearLayout llImageContainer,
      RelativeLayout rlSpanSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvCancel = atvCancel;
    this.ivSpanBatch = ivSpanBatch;
    this.ivSpanOne = ivSpanOne;
    this.ivSpanThree = ivSpanThree;
    this.ivSpanTwo = ivSpanTwo;
    this.llImageContainer = llImageContainer;
    this.rlSpanSelection = rlSpanSelection;
  }

  @NonNull
  public static ActivitySpanSelectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so both overloads share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_span_selection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpanSelectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySpanSelectionBinding>inflateInternal(inflater, R.layout.activity_span_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpanSelectionBinding inflate(LayoutInflater inflater) {
    // The one-argument form forwards to the component overload and supplies DataBindingUtil's
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_span_selection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpanSelectionBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivitySpanSelectionBinding>inflateInternal(inflater, R.layout.activity_span_selection, null, false, component);
  }

  public static ActivitySpanSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySpanSelectionBinding bind(@NonNull View view, Object component) {
    // The layout id selects the binding class that the library creates, so the cast matches the
    // returned object.
    return (ActivitySpanSelectionBinding)bind(component, view, R.layout.activity_span_selection);
  }
}
