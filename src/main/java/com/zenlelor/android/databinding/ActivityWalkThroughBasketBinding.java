/*
 * Declares the typed handle for the basket walk-through layout: three ImageViews and two
 * ApTextViews, with no included layouts. Subclasses pass the views into the protected constructor,
 * which keeps them in public final fields. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_walk_through_basket, using the default binding component unless one is passed.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class ActivityWalkThroughBasketBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvClose;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ApTextView tvInfo;

  /**
   * Views arrive in field-name order; since no included binding exists, nothing is registered as
   * contained.
   */
  protected ActivityWalkThroughBasketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApTextView atvClose, ImageView ivContinue, ImageView ivMenu,
      ImageView ivOk, ApTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvClose = atvClose;
    this.ivContinue = ivContinue;
    this.ivMenu = ivMenu;
    this.ivOk = ivOk;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivityWalkThroughBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalkThroughBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root may be null.
    return ViewDataBinding.<ActivityWalkThroughBasketBinding>inflateInternal(inflater, R.layout.activity_walk_through_basket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalkThroughBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalkThroughBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityWalkThroughBasketBinding>inflateInternal(inflater, R.layout.activity_walk_through_basket, null, false, component);
  }

  @NonNull
  public static ActivityWalkThroughBasketBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalkThroughBasketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_walk_through_basket, because the
    // binding class is chosen by that layout id.
    return (ActivityWalkThroughBasketBinding)bind(component, view, R.layout.activity_walk_through_basket);
  }
}
