/*
 * Gives typed access to the views of activity_main: the coordinator layout, the bottom navigation
 * bar, the frame container and the included toolbar binding. All inflate and bind overloads funnel
 * into ViewDataBinding or DataBindingUtil calls keyed by R.layout.activity_main. They substitute
 * DataBindingUtil's default component when none is given. The constructor assigns each final field
 * once and registers the toolbar binding as contained, so its rebinds run through this binding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

/**
 * Holds the views of R.layout.activity_main that the code reads, each non-null once bound.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout CoordinatorLayout01;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ToolbarbaseBinding mainToolbar;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout CoordinatorLayout01,
      BottomNavigation bottomNavigation,
      FrameLayout flContainer,
      ToolbarbaseBinding mainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CoordinatorLayout01 = CoordinatorLayout01;
    this.bottomNavigation = bottomNavigation;
    this.flContainer = flContainer;
    this.mainToolbar = mainToolbar;
    // Only the toolbar is a binding; the other three fields are plain views and need no
    // registration.
    setContainedBinding(this.mainToolbar);
  }

  @NonNull
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // A non-null root supplies layout parameters for the inflated root view; attachToRoot decides
    // whether the view is also added to that parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, Object component) {
    // The layout id selects which binding class is built for the view, which is what makes this
    // cast hold.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
