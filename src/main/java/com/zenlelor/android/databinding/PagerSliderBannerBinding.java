/*
 * Provides typed inflate and bind entry points for pager_slider_banner, each returning a
 * PagerSliderBannerBinding. Each overload without a component argument adds DataBindingUtil's
 * default component and delegates to its deprecated twin. The twin alone gives
 * R.layout.pager_slider_banner to ViewDataBinding. The class declares no view fields, so a binding
 * from here gives access only to what ViewDataBinding provides, such as the root.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.pager_slider_banner that the code reads, each non-null once bound.
 */
public abstract class PagerSliderBannerBinding extends ViewDataBinding {
  /**
   * For subclasses only; passes its arguments to ViewDataBinding untouched.
   */
  protected PagerSliderBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PagerSliderBannerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Goes through the four-argument overload so this path names the layout in one spot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pager_slider_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PagerSliderBannerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<PagerSliderBannerBinding>inflateInternal(inflater, R.layout.pager_slider_banner, root, attachToRoot, component);
  }

  @NonNull
  public static PagerSliderBannerBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attach: the caller must place the returned root in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pager_slider_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PagerSliderBannerBinding inflate(LayoutInflater inflater, Object component) {
    // The null root and false flag are what make the one-argument overload return a detached view.
    return ViewDataBinding.<PagerSliderBannerBinding>inflateInternal(inflater, R.layout.pager_slider_banner, null, false, component);
  }

  public static PagerSliderBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PagerSliderBannerBinding bind(@NonNull View view, Object component) {
    // The cast holds only if the library returns the binding class for pager_slider_banner.
    return (PagerSliderBannerBinding)bind(component, view, R.layout.pager_slider_banner);
  }
}
