/*
 * Gives code typed access to eleven views of the fragment_search layout: a SearchView, two
 * ApTextView fields, a ListView, a TextView, a FrameLayout, three LinearLayouts and two
 * RelativeLayouts. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_search. Those helpers return a concrete subclass,
 * and its constructor fills these final fields once from the inflated tree. The overloads without
 * a component argument take DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_search that the code reads, each non-null once bound.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvSearchInfo;

  @NonNull
  public final ApTextView atvSearchQuery;

  @NonNull
  public final FrameLayout flCategories;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final LinearLayout llRecommendedProductPagerView;

  @NonNull
  public final LinearLayout llSearchWithBarcode;

  @NonNull
  public final ListView lvSearchHistory;

  @NonNull
  public final RelativeLayout rlHistoryBar;

  @NonNull
  public final RelativeLayout rlNotFound;

  /**
   * Typed as the androidx.appcompat SearchView, not android.widget.SearchView, so callers get the
   * AppCompat API. The view in the layout must be that class, or the subclass's cast fails.
   */
  @NonNull
  public final androidx.appcompat.widget.SearchView svSearch;

  @NonNull
  public final TextView tvAllClear;

  /**
   * Protected so that only subclasses build the binding. They pass views already found in the
   * inflated tree, in this fixed order. _localFieldCount sizes ViewDataBinding's table of observed
   * fields; FragmentSearchBindingImpl passes 0.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvSearchInfo,
      ApTextView atvSearchQuery,
      FrameLayout flCategories,
      LinearLayout llPageContainer,
      LinearLayout llRecommendedProductPagerView,
      LinearLayout llSearchWithBarcode,
      ListView lvSearchHistory,
      RelativeLayout rlHistoryBar,
      RelativeLayout rlNotFound,
      androidx.appcompat.widget.SearchView svSearch,
      TextView tvAllClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvSearchInfo = atvSearchInfo;
    this.atvSearchQuery = atvSearchQuery;
    this.flCategories = flCategories;
    this.llPageContainer = llPageContainer;
    this.llRecommendedProductPagerView = llRecommendedProductPagerView;
    this.llSearchWithBarcode = llSearchWithBarcode;
    this.lvSearchHistory = lvSearchHistory;
    this.rlHistoryBar = rlHistoryBar;
    this.rlNotFound = rlNotFound;
    this.svSearch = svSearch;
    this.tvAllClear = tvAllClear;
  }

  @NonNull
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component set through DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root may be null. When attachToRoot is false, a non-null root only supplies LayoutParams for
    // the inflated root view. When it is true, the inflated view is also added to root.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no LayoutParams until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_search, because the layout id passed to
    // the library is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, Object component) {
    // The cast narrows the library's ViewDataBinding result to this layout's type.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
