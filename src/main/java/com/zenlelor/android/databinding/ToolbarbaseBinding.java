/*
 * Gives typed access to sixteen views of the toolbarbase layout, including the root app bar. It
 * builds the binding by inflating that layout or by attaching to an inflated root. Overloads
 * without a component forward to deprecated twins with DataBindingUtil's default component. The
 * twins pass R.layout.toolbarbase to ViewDataBinding, which creates the concrete subclass and
 * fills every final field once through the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarbaseBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvBannerCampaignText;

  @NonNull
  public final ApTextView atvPageTitle;

  @NonNull
  public final ApTextView atvProductQuantity;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBasket;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivDefactoLogo;

  @NonNull
  public final ImageView ivMenu;

  /**
   * The layout's root view, which the concrete binding passes here.
   */
  @NonNull
  public final AppBarLayout myAppBar;

  @NonNull
  public final RelativeLayout rlInfoBar;

  @NonNull
  public final RelativeLayout rlPasswordToolbar;

  @NonNull
  public final RelativeLayout rlToolBarBackground;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbase;

  @NonNull
  public final TextView tvPasswordTitle;

  /**
   * Parameters are sorted by field name and stored unchanged. Many share a type: six ImageView,
   * three ApTextView and three RelativeLayout. Swapping two same-typed arguments in a subclass
   * would still compile but would bind the wrong view.
   */
  protected ToolbarbaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvBannerCampaignText, ApTextView atvPageTitle, ApTextView atvProductQuantity,
      ImageView ivBack, ImageView ivBasket, ImageView ivClose, ImageView ivCloseButton,
      ImageView ivDefactoLogo, ImageView ivMenu, AppBarLayout myAppBar, RelativeLayout rlInfoBar,
      RelativeLayout rlPasswordToolbar, RelativeLayout rlToolBarBackground, TextView toolbarTitle,
      Toolbar toolbarbase, TextView tvPasswordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvBannerCampaignText = atvBannerCampaignText;
    this.atvPageTitle = atvPageTitle;
    this.atvProductQuantity = atvProductQuantity;
    this.ivBack = ivBack;
    this.ivBasket = ivBasket;
    this.ivClose = ivClose;
    this.ivCloseButton = ivCloseButton;
    this.ivDefactoLogo = ivDefactoLogo;
    this.ivMenu = ivMenu;
    this.myAppBar = myAppBar;
    this.rlInfoBar = rlInfoBar;
    this.rlPasswordToolbar = rlPasswordToolbar;
    this.rlToolBarBackground = rlToolBarBackground;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbase = toolbarbase;
    this.tvPasswordTitle = tvPasswordTitle;
  }

  @NonNull
  public static ToolbarbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given, it supplies layout params to the inflated root even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding, which inflates the layout and returns the binding
    // created for it.
    return ViewDataBinding.<ToolbarbaseBinding>inflateInternal(inflater, R.layout.toolbarbase, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarbaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarbaseBinding>inflateInternal(inflater, R.layout.toolbarbase, null, false, component);
  }

  public static ToolbarbaseBinding bind(@NonNull View view) {
    // The view must be the root of an inflated toolbarbase layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarbaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for that view is of this type.
    return (ToolbarbaseBinding)bind(component, view, R.layout.toolbarbase);
  }
}
