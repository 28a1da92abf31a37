/*
 * Holds typed references to four views of the fragment_products layout as final fields assigned
 * once in the constructor. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with R.layout.fragment_products, and the bind overloads wrap a
 * view already inflated from it; each overload without a component only adds
 * DataBindingUtil.getDefaultComponent() and forwards.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TabLayout tlSlidingTabs;

  /**
   * Argument order must match the casts in FragmentProductsBindingImpl; for example, ivBack comes
   * from bindings[2] and llHeader from bindings[1].
   */
  protected FragmentProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llHeader, RecyclerView rvProducts, TabLayout tlSlidingTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.rvProducts = rvProducts;
    this.tlSlidingTabs = tlSlidingTabs;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; attachToRoot then has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree whose top view has no parent layout params yet.
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, null, false, component);
  }

  public static FragmentProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the inherited bind resolves R.layout.fragment_products to
    // FragmentProductsBindingImpl, a subclass of this type.
    return (FragmentProductsBinding)bind(component, view, R.layout.fragment_products);
  }
}
