/*
 * Holds typed references to the six views of the favorite-products layout and provides static
 * factories that inflate that layout or attach to an existing root view. Overloads that take no
 * component use DataBindingUtil's default component and forward it to deprecated overloads. Those
 * overloads pass the fixed layout resource to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass supplies the views to the constructor, which stores
 * them in final fields.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class FragmentFavoriteProductsBinding extends ViewDataBinding {
  @NonNull
  public final ApCheckBox apcHideNotStock;

  @NonNull
  public final ApSpinner apsFavoriteSort;

  @NonNull
  public final ApSpinner apsQuickSelection;

  @NonNull
  public final ApTextView atvFavoriteProductsInfo;

  @NonNull
  public final LinearLayout llFavoriteBody;

  @NonNull
  public final RecyclerView rvFavoriteList;

  /**
   * apsFavoriteSort and apsQuickSelection are both ApSpinner, so callers must keep their argument
   * order. A swap compiles and leaves each field pointing at the other spinner.
   */
  protected FragmentFavoriteProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApCheckBox apcHideNotStock, ApSpinner apsFavoriteSort,
      ApSpinner apsQuickSelection, ApTextView atvFavoriteProductsInfo, LinearLayout llFavoriteBody,
      RecyclerView rvFavoriteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apcHideNotStock = apcHideNotStock;
    this.apsFavoriteSort = apsFavoriteSort;
    this.apsQuickSelection = apsQuickSelection;
    this.atvFavoriteProductsInfo = atvFavoriteProductsInfo;
    this.llFavoriteBody = llFavoriteBody;
    this.rvFavoriteList = rvFavoriteList;
  }

  /**
   * attachToRoot true adds the inflated views to root. When it is false, a non-null root is used
   * only for layout parameters.
   */
  @NonNull
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteProductsBinding>inflateInternal(inflater, R.layout.fragment_favorite_products, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteProductsBinding>inflateInternal(inflater, R.layout.fragment_favorite_products, null, false, component);
  }

  /**
   * The layout id passed on, not the view, selects the binding, so view should be the root of a
   * fragment_favorite_products layout.
   */
  @NonNull
  public static FragmentFavoriteProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteProductsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (FragmentFavoriteProductsBinding)bind(component, view, R.layout.fragment_favorite_products);
  }
}
