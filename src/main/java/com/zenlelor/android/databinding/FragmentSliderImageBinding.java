/*
 * Wraps fragment_slider_image so code reaches its AppCompatImageView through one final field
 * rather than a view lookup. The inflate and bind overloads all pass
 * R.layout.fragment_slider_image to ViewDataBinding's helpers. Those helpers produce a concrete
 * subclass that assigns ivProductImage in its constructor. The overloads without a component
 * argument take DataBindingUtil.getDefaultComponent().
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.fragment_slider_image that the code reads, each non-null once bound.
 */
public abstract class FragmentSliderImageBinding extends ViewDataBinding {
  /**
   * Never reassigned. Code holding the binding sets the image, because the binding itself writes
   * nothing to this view.
   */
  @NonNull
  public final AppCompatImageView ivProductImage;

  /**
   * Subclasses hand over a view already found in the inflated tree. FragmentSliderImageBindingImpl
   * passes 0 for _localFieldCount.
   */
  protected FragmentSliderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivProductImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductImage = ivProductImage;
  }

  @NonNull
  public static FragmentSliderImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_slider_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSliderImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // A non-null root with attachToRoot false only lends LayoutParams to the inflated view; with
    // true, the view is also added to root.
    return ViewDataBinding.<FragmentSliderImageBinding>inflateInternal(inflater, R.layout.fragment_slider_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSliderImageBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root view has no LayoutParams yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_slider_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSliderImageBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSliderImageBinding>inflateInternal(inflater, R.layout.fragment_slider_image, null, false, component);
  }

  public static FragmentSliderImageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_slider_image, because the layout id below
    // is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSliderImageBinding bind(@NonNull View view, Object component) {
    // The cast turns the library's ViewDataBinding result into this type.
    return (FragmentSliderImageBinding)bind(component, view, R.layout.fragment_slider_image);
  }
}
