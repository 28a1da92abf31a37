/*
 * Gives the customer relationship screen a typed handle on its layout: the included toolbar as a
 * nested binding and the RecyclerView that holds its items. The subclass constructor passes both
 * in already found, and the toolbar is registered as a child. The plain inflate and bind overloads
 * add DataBindingUtil's default component and hand off to the deprecated ones.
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
 * Holds the views of R.layout.activity_customer_relationship that the code reads, each non-null once bound.
 */
public abstract class ActivityCustomerRelationshipBinding extends ViewDataBinding {
  /**
   * A binding object for the included toolbar layout, not a view, so it is set up as a child in
   * the constructor.
   */
  @NonNull
  public final ToolbarbaseBinding customerRelationsToolbar;

  /**
   * Only the view is held here; filling it with items is left to whoever uses this binding.
   */
  @NonNull
  public final RecyclerView rvCustomerRelationshipItemContainer;

  protected ActivityCustomerRelationshipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarbaseBinding customerRelationsToolbar,
      RecyclerView rvCustomerRelationshipItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerRelationsToolbar = customerRelationsToolbar;
    // Makes this binding the toolbar's parent, so rebinds the toolbar requests are routed through
    // this one.
    setContainedBinding(this.customerRelationsToolbar);
    this.rvCustomerRelationshipItemContainer = rvCustomerRelationshipItemContainer;
  }

  @NonNull
  public static ActivityCustomerRelationshipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_customer_relationship, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerRelationshipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast to this type holds only if DataBindingUtil maps activity_customer_relationship to a
    // subclass of it.
    return ViewDataBinding.<ActivityCustomerRelationshipBinding>inflateInternal(inflater, R.layout.activity_customer_relationship, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerRelationshipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_customer_relationship, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerRelationshipBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means the top view gets no container layout parameters.
    return ViewDataBinding.<ActivityCustomerRelationshipBinding>inflateInternal(inflater, R.layout.activity_customer_relationship, null, false, component);
  }

  public static ActivityCustomerRelationshipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCustomerRelationshipBinding bind(@NonNull View view, Object component) {
    // The view must be the root of a tree inflated from activity_customer_relationship, since the
    // lookup uses that layout id.
    return (ActivityCustomerRelationshipBinding)bind(component, view, R.layout.activity_customer_relationship);
  }
}
