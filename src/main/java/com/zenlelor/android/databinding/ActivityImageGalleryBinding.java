/*
 * Gives typed access to the image gallery screen's add button, close icon, size spinner, view
 * pager and included toolbar. It creates the binding by inflating R.layout.activity_image_gallery
 * or by attaching to an existing view. The toolbar is itself a binding, nested in this one and
 * registered as a child in the constructor. Convenience overloads add the default component and
 * hand off to deprecated ones that pass the layout id to ViewDataBinding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApSpinner;

/**
 * Holds the views of R.layout.activity_image_gallery that the code reads, each non-null once bound.
 */
public abstract class ActivityImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ApSpinner spBodySizeTwo;

  /**
   * This is a binding, not a view: reach the toolbar's own views through its fields or getRoot().
   */
  @NonNull
  public final ToolbarbaseBinding toolbarZoomImage;

  @NonNull
  public final ViewPager vpZoomableImage;

  protected ActivityImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd,
      ImageView ivClose,
      ApSpinner spBodySizeTwo,
      ToolbarbaseBinding toolbarZoomImage,
      ViewPager vpZoomableImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivClose = ivClose;
    this.spBodySizeTwo = spBodySizeTwo;
    this.toolbarZoomImage = toolbarZoomImage;
    // Makes this binding the toolbar's container, so the toolbar's pending bindings run through
    // this one. It needs the field to be assigned first.
    setContainedBinding(this.toolbarZoomImage);
    this.vpZoomableImage = vpZoomableImage;
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_image_gallery, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree joins root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityImageGalleryBinding>inflateInternal(inflater, R.layout.activity_image_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_image_gallery, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityImageGalleryBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root comes back unattached.
    return ViewDataBinding.<ActivityImageGalleryBinding>inflateInternal(inflater, R.layout.activity_image_gallery, null, false, component);
  }

  public static ActivityImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityImageGalleryBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an activity_image_gallery layout.
    return (ActivityImageGalleryBinding)bind(component, view, R.layout.activity_image_gallery);
  }
}
