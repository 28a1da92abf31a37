/*
 * Gives typed access to the views of the activity_landing layout. Every inflate and bind overload
 * ends in a ViewDataBinding or DataBindingUtil call keyed by R.layout.activity_landing, and fills
 * in DataBindingUtil's default component when the caller passes none. The constructor stores the
 * included toolbar binding and the RecyclerView once, as final fields. It also registers the
 * toolbar as contained, so the toolbar's rebinds are routed through this binding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.activity_landing that the code reads, each non-null once bound.
 */
public abstract class ActivityLandingBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarbaseBinding landingToolbar;

  @NonNull
  public final RecyclerView rvLandingPage;

  protected ActivityLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarbaseBinding landingToolbar,
      RecyclerView rvLandingPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landingToolbar = landingToolbar;
    // Without this link the toolbar binding would schedule its own rebinds instead of being run
    // from this parent's binding pass.
    setContainedBinding(this.landingToolbar);
    this.rvLandingPage = rvLandingPage;
  }

  @NonNull
  public static ActivityLandingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, so the only difference is that the default component is
    // supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_landing, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLandingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityLandingBinding>inflateInternal(inflater, R.layout.activity_landing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_landing, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLandingBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns the root view detached; the caller adds it,
    // for example through setContentView.
    return ViewDataBinding.<ActivityLandingBinding>inflateInternal(inflater, R.layout.activity_landing, null, false, component);
  }

  public static ActivityLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLandingBinding bind(@NonNull View view, Object component) {
    // The layout id decides which binding class the library builds for the view, and the cast
    // relies on that.
    return (ActivityLandingBinding)bind(component, view, R.layout.activity_landing);
  }
}
