/*
 * Gives code typed access to the close text view and the continue image of the walk-through menu
 * layout, and creates the binding by inflating R.layout.activity_walk_through_menu or by binding
 * an existing root view. The inflate overloads funnel into ViewDataBinding.inflateInternal and the
 * bind overloads into ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is filled in
 * when no component is given. Field values come only from a subclass, through the protected
 * constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_walk_through_menu that the code reads, each non-null once bound.
 */
public abstract class ActivityWalkThroughMenuBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvClose;

  @NonNull
  public final ImageView ivContinue;

  protected ActivityWalkThroughMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvClose,
      ImageView ivContinue) {
    // The layout includes no other binding layout, so nothing is registered as contained here.
    super(_bindingComponent, _root, _localFieldCount);
    this.atvClose = atvClose;
    this.ivContinue = ivContinue;
  }

  @NonNull
  public static ActivityWalkThroughMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_walk_through_menu, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalkThroughMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityWalkThroughMenuBinding>inflateInternal(inflater, R.layout.activity_walk_through_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkThroughMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_walk_through_menu, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalkThroughMenuBinding inflate(LayoutInflater inflater, Object component) {
    // Passing a null parent with attachToRoot false inflates the root detached, without layout
    // parameters from any parent.
    return ViewDataBinding.<ActivityWalkThroughMenuBinding>inflateInternal(inflater, R.layout.activity_walk_through_menu, null, false, component);
  }

  public static ActivityWalkThroughMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalkThroughMenuBinding bind(@NonNull View view, Object component) {
    // The layout id tells the base class which binding to build for the view, which is expected to
    // be the root of activity_walk_through_menu.
    return (ActivityWalkThroughMenuBinding)bind(component, view, R.layout.activity_walk_through_menu);
  }
}
