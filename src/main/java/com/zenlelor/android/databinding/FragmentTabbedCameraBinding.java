/*
 * Gives typed access to the decoratedBarcodeView of fragment_tabbed_camera and offers inflate and
 * bind factories for that layout. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(). Those siblings hand
 * R.layout.fragment_tabbed_camera to ViewDataBinding, which builds the concrete binding.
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
 * Holds the views of R.layout.fragment_tabbed_camera that the code reads, each non-null once bound.
 */
public abstract class FragmentTabbedCameraBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped view array.
   */
  @NonNull
  public final com.journeyapps.barcodescanner.DecoratedBarcodeView decoratedBarcodeView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it passes through to
   * ViewDataBinding unchanged.
   */
  protected FragmentTabbedCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.journeyapps.barcodescanner.DecoratedBarcodeView decoratedBarcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decoratedBarcodeView = decoratedBarcodeView;
  }

  @NonNull
  public static FragmentTabbedCameraBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_camera, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabbedCameraBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentTabbedCameraBinding>inflateInternal(inflater, R.layout.fragment_tabbed_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabbedCameraBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and a parent does not apply the
    // layout's root layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_camera, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabbedCameraBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentTabbedCameraBinding>inflateInternal(inflater, R.layout.fragment_tabbed_camera, null, false, component);
  }

  public static FragmentTabbedCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTabbedCameraBinding bind(@NonNull View view, Object component) {
    // The cast relies on view having been inflated from fragment_tabbed_camera, so that the
    // returned binding is of this type.
    return (FragmentTabbedCameraBinding)bind(component, view, R.layout.fragment_tabbed_camera);
  }
}
