/*
 * Gives code typed access to the bottom navigation bar and the continue image of the walk-through
 * shopping layout, and produces the binding by inflating R.layout.activity_walk_through_shopping
 * or by binding a view already inflated from it. The three-argument and one-argument inflate calls
 * add DataBindingUtil.getDefaultComponent() and forward to the overloads that call
 * ViewDataBinding.inflateInternal. The bind pair works the same way through ViewDataBinding.bind.
 * Only a subclass can set the fields, through the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.activity_walk_through_shopping that the code reads, each non-null once bound.
 */
public abstract class ActivityWalkThroughShoppingBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView ivContinue;

  /**
   * _localFieldCount is the number of observable members the subclass tracks; it is passed
   * straight to the base class.
   */
  protected ActivityWalkThroughShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation,
      ImageView ivContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.ivContinue = ivContinue;
  }

  @NonNull
  public static ActivityWalkThroughShoppingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_walk_through_shopping, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalkThroughShoppingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is true the inflated view is added to root; otherwise root, when non-null,
    // only lends layout parameters.
    return ViewDataBinding.<ActivityWalkThroughShoppingBinding>inflateInternal(inflater, R.layout.activity_walk_through_shopping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkThroughShoppingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_walk_through_shopping, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWalkThroughShoppingBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityWalkThroughShoppingBinding>inflateInternal(inflater, R.layout.activity_walk_through_shopping, null, false, component);
  }

  public static ActivityWalkThroughShoppingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWalkThroughShoppingBinding bind(@NonNull View view, Object component) {
    // The cast relies on the base class building the binding class registered for
    // activity_walk_through_shopping.
    return (ActivityWalkThroughShoppingBinding)bind(component, view, R.layout.activity_walk_through_shopping);
  }
}
