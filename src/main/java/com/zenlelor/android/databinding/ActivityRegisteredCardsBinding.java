/*
 * Exposes the views of activity_registered_cards as typed fields: two ApTextViews, a FrameLayout,
 * a RecyclerView, and the binding of the included toolbarbase layout. Static factories either
 * inflate that layout or bind an existing view, with the overloads lacking a component delegating
 * through DataBindingUtil.getDefaultComponent() to the deprecated ones. The concrete instance is
 * ActivityRegisteredCardsBindingImpl, which resolves the views and drives the toolbar within its
 * own rebind cycle.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class ActivityRegisteredCardsBinding extends ViewDataBinding {
  public final ApTextView atvInfoText;

  public final ApTextView atvNoCardInfo;

  public final FrameLayout flInfoContainer;

  /**
   * A nested binding rather than a view; the toolbar's views are reached through it, not through
   * this class.
   */
  public final ToolbarbaseBinding registeredCardsToolbar;

  public final RecyclerView rvCards;

  protected ActivityRegisteredCardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApTextView atvInfoText, ApTextView atvNoCardInfo,
      FrameLayout flInfoContainer, ToolbarbaseBinding registeredCardsToolbar, RecyclerView rvCards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvInfoText = atvInfoText;
    this.atvNoCardInfo = atvNoCardInfo;
    this.flInfoContainer = flInfoContainer;
    this.registeredCardsToolbar = registeredCardsToolbar;
    // Registers the toolbar as a child binding so its rebind requests go through this binding; it
    // reads the field, so it must follow the assignment above.
    setContainedBinding(this.registeredCardsToolbar);
    this.rvCards = rvCards;
  }

  @NonNull
  public static ActivityRegisteredCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisteredCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_registered_cards under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityRegisteredCardsBinding>inflateInternal(inflater, R.layout.activity_registered_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisteredCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisteredCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent to supply layout params.
    return ViewDataBinding.<ActivityRegisteredCardsBinding>inflateInternal(inflater, R.layout.activity_registered_cards, null, false, component);
  }

  @NonNull
  public static ActivityRegisteredCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisteredCardsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding the base class finds for this layout's root view.
    return (ActivityRegisteredCardsBinding)bind(component, view, R.layout.activity_registered_cards);
  }
}
