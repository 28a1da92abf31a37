/*
 * Exposes the five views of toolbar_general that other code uses, three ImageViews and two
 * TextViews, as public final fields. It also offers inflate and bind overloads that return a typed
 * binding for that layout. Non-deprecated overloads supply DataBindingUtil's default component and
 * forward to deprecated twins, which pass R.layout.toolbar_general to ViewDataBinding. A subclass
 * picks the views out of the inflated tree and passes them to the protected constructor. Since the
 * fields are final, that constructor is the only place they are set.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.toolbar_general that the code reads, each non-null once bound.
 */
public abstract class ToolbarGeneralBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDefactoLogo;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvMainText;

  /**
   * Parameters come in name order, not layout order. The subclass must pass each view to the
   * matching parameter, because swapping two ImageViews or two TextViews would still compile.
   */
  protected ToolbarGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDefactoLogo,
      ImageView ivLeftImage,
      ImageView ivRightImage,
      TextView tvLeftText,
      TextView tvMainText) {
    // Must come first; the fields are assigned only after ViewDataBinding has taken the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDefactoLogo = ivDefactoLogo;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.tvLeftText = tvLeftText;
    this.tvMainText = tvMainText;
  }

  @NonNull
  public static ToolbarGeneralBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Shares the four-argument overload's path so the layout id is written once per route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.toolbar_general, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarGeneralBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ToolbarGeneralBinding>inflateInternal(inflater, R.layout.toolbar_general, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarGeneralBinding inflate(LayoutInflater inflater) {
    // The root is returned without a parent; the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.toolbar_general, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarGeneralBinding inflate(LayoutInflater inflater, Object component) {
    // A null root and attach false are what keep the one-argument result detached.
    return ViewDataBinding.<ToolbarGeneralBinding>inflateInternal(inflater, R.layout.toolbar_general, null, false, component);
  }

  public static ToolbarGeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolbarGeneralBinding bind(@NonNull View view, Object component) {
    // The cast expects the library to return the binding class registered for toolbar_general.
    return (ToolbarGeneralBinding)bind(component, view, R.layout.toolbar_general);
  }
}
