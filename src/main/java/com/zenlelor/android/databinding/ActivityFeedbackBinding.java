/*
 * Gives the feedback screen a typed handle on its layout, which exposes only the included toolbar,
 * held as a nested binding and registered as a child. The plain inflate and bind overloads add
 * DataBindingUtil's default component and hand off to the deprecated ones, which find the concrete
 * class through ViewDataBinding.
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
 * Holds the views of R.layout.activity_feedback that the code reads, each non-null once bound.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  /**
   * A binding object for the included toolbar layout rather than a view.
   */
  @NonNull
  public final ToolbarbaseBinding feedbackToolbar;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarbaseBinding feedbackToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackToolbar = feedbackToolbar;
    // Makes this binding the toolbar's parent, so the toolbar's rebind requests pass through this
    // one.
    setContainedBinding(this.feedbackToolbar);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if DataBindingUtil maps activity_feedback to a subclass of this type.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent gives the top view no container layout parameters.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, Object component) {
    // The view must be the root of a tree inflated from activity_feedback, since the lookup uses
    // that layout id.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
