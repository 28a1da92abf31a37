/*
 * Gives typed access to the two AppCompatTextView views of R.layout.item_notifications. The
 * constructor stores them in final fields after ViewDataBinding is set up, and the inflate and
 * bind overloads without a component forward with DataBindingUtil's default one to the overloads
 * that call ViewDataBinding with this layout id.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.item_notifications that the code reads, each non-null once bound.
 */
public abstract class ItemNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvNotificationDate;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  /**
   * Parameters are in field-name order; both have the same type, so a swapped pair still compiles
   * and puts the date and title text in each other's view.
   */
  protected ItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvNotificationDate,
      AppCompatTextView tvNotificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view joins root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_notifications, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(LayoutInflater inflater) {
    // Passing no parent leaves the returned view unattached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_notifications, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemNotificationsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemNotificationsBinding>inflateInternal(inflater, R.layout.item_notifications, null, false, component);
  }

  public static ItemNotificationsBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemNotificationsBinding bind(@NonNull View view, Object component) {
    // The cast relies on the view having been inflated from item_notifications, since that layout
    // id chooses the binding class.
    return (ItemNotificationsBinding)bind(component, view, R.layout.item_notifications);
  }
}
