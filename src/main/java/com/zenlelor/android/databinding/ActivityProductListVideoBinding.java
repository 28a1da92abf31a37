/*
 * Exposes the views of activity_product_list_video, a player view and a close image, as typed
 * fields, with static factories that either inflate that layout or wrap a view already inflated
 * from it. Each factory without a component argument fetches DataBindingUtil.getDefaultComponent()
 * and delegates to its deprecated Object-typed twin, which calls into ViewDataBinding. The
 * concrete instance comes from ActivityProductListVideoBindingImpl, which fills both fields from a
 * single view lookup.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityProductListVideoBinding extends ViewDataBinding {
  public final AppCompatImageView ivCloseVideo;

  public final PlayerView videoView;

  /**
   * Both views are already resolved by the caller; _localFieldCount is how many observable slots
   * the base class reserves, and the Impl passes 0 for this layout.
   */
  protected ActivityProductListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCloseVideo, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseVideo = ivCloseVideo;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityProductListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root still supplies layout params for the
    // inflated top view without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProductListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductListVideoBinding>inflateInternal(inflater, R.layout.activity_product_list_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProductListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached, so its top-level layout_
    // attributes have no parent to resolve against.
    return ViewDataBinding.<ActivityProductListVideoBinding>inflateInternal(inflater, R.layout.activity_product_list_video, null, false, component);
  }

  @NonNull
  public static ActivityProductListVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProductListVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of activity_product_list_video; the base lookup returns
    // a general binding, hence the cast.
    return (ActivityProductListVideoBinding)bind(component, view, R.layout.activity_product_list_video);
  }
}
