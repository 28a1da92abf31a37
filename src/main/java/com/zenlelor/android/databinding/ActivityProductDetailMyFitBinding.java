/*
 * Exposes the views of the My Fit product detail layout as typed fields: a tab layout with an
 * indicator view, a ViewPager for the pages, a frame for fragments, a content container and the
 * included general toolbar binding. The static inflate and bind methods pass
 * R.layout.activity_product_detail_my_fit to the data binding library. The library creates the
 * concrete subclass, which fills these fields through the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityProductDetailMyFitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragmentContainerForMyFit;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final ToolbarGeneralBinding productDetailMyFitToolbar;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TabLayout tlMyFit;

  @NonNull
  public final ViewPager vpMyFitContainer;

  /**
   * Arguments arrive in a fixed order that the subclass must follow. The toolbar is registered as
   * a contained binding only after it is assigned, because the call reads the field.
   */
  protected ActivityProductDetailMyFitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragmentContainerForMyFit,
      LinearLayout llContentContainer, ToolbarGeneralBinding productDetailMyFitToolbar,
      View tabIndicator, TabLayout tlMyFit, ViewPager vpMyFitContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainerForMyFit = flFragmentContainerForMyFit;
    this.llContentContainer = llContentContainer;
    this.productDetailMyFitToolbar = productDetailMyFitToolbar;
    setContainedBinding(this.productDetailMyFitToolbar);
    this.tabIndicator = tabIndicator;
    this.tlMyFit = tlMyFit;
    this.vpMyFitContainer = vpMyFitContainer;
  }

  @NonNull
  public static ActivityProductDetailMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form with an explicit component. The layout is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityProductDetailMyFitBinding>inflateInternal(inflater, R.layout.activity_product_detail_my_fit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailMyFitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailMyFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root comes back detached, and its layout_ attributes are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityProductDetailMyFitBinding>inflateInternal(inflater, R.layout.activity_product_detail_my_fit, null, false, component);
  }

  public static ActivityProductDetailMyFitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailMyFitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding for this layout id as a ViewDataBinding, hence the cast.
    return (ActivityProductDetailMyFitBinding)bind(component, view, R.layout.activity_product_detail_my_fit);
  }
}
