/*
 * Gives typed access to the splash layout's refresh button, alternate-content container and two
 * image views, and builds the binding either by inflating R.layout.activity_splash or by attaching
 * to a view already inflated from it. Each factory without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the overload that takes one. So every
 * path ends in inflateInternal or in the inherited bind(component, view, layoutId). The views
 * arrive through the protected constructor, which the concrete subclass calls.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.activity_splash that the code reads, each non-null once bound.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAlternateRefresh;

  @NonNull
  public final ConstraintLayout clAlternateContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageText;

  /**
   * Receives views the subclass has already found and cast; _localFieldCount sets how many
   * observable fields the base class can watch, and the splash subclass passes zero.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAlternateRefresh,
      ConstraintLayout clAlternateContent,
      ImageView ivImage,
      ImageView ivImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlternateRefresh = btnAlternateRefresh;
    this.clAlternateContent = clAlternateContent;
    this.ivImage = ivImage;
    this.ivImageText = ivImageText;
  }

  @NonNull
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the result to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an activity_splash layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
