/*
 * Gives typed access to the store search layout's search button, store-and-map container, three
 * spinners, tab layout, stock-info text view and view pager. The binding is built by inflating
 * R.layout.activity_store_search or by attaching to a view already inflated from it. The two
 * factories without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take one. Those overloads end in inflateInternal or in the
 * inherited bind(component, view, layoutId). No other binding is included, so every field is a
 * plain view handed in by the concrete subclass.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApSpinner;

/**
 * Holds the views of R.layout.activity_store_search that the code reads, each non-null once bound.
 */
public abstract class ActivityStoreSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStoreSearch;

  @NonNull
  public final LinearLayout llStoreAndMap;

  @NonNull
  public final ApSpinner spProductStoreSize;

  @NonNull
  public final ApSpinner spStoreCity;

  @NonNull
  public final ApSpinner spStoreDistrict;

  @NonNull
  public final TabLayout tlSlidingTabsStoreSearch;

  @NonNull
  public final TextView tvStoreStockInfo;

  @NonNull
  public final ViewPager viewPagerStoreSearchContainer;

  /**
   * Receives the eight views already found and cast by the subclass, in this parameter order;
   * _localFieldCount is how many observable fields the base class can watch, and the search
   * subclass passes zero.
   */
  protected ActivityStoreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStoreSearch,
      LinearLayout llStoreAndMap,
      ApSpinner spProductStoreSize,
      ApSpinner spStoreCity,
      ApSpinner spStoreDistrict,
      TabLayout tlSlidingTabsStoreSearch,
      TextView tvStoreStockInfo,
      ViewPager viewPagerStoreSearchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStoreSearch = btnStoreSearch;
    this.llStoreAndMap = llStoreAndMap;
    this.spProductStoreSize = spProductStoreSize;
    this.spStoreCity = spStoreCity;
    this.spStoreDistrict = spStoreDistrict;
    this.tlSlidingTabsStoreSearch = tlSlidingTabsStoreSearch;
    this.tvStoreStockInfo = tvStoreStockInfo;
    this.viewPagerStoreSearchContainer = viewPagerStoreSearchContainer;
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_store_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStoreSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // component is passed on to inflateInternal unchanged along with the fixed layout id.
    return ViewDataBinding.<ActivityStoreSearchBinding>inflateInternal(inflater, R.layout.activity_store_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the result is not yet in any view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_store_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityStoreSearchBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityStoreSearchBinding>inflateInternal(inflater, R.layout.activity_store_search, null, false, component);
  }

  public static ActivityStoreSearchBinding bind(@NonNull View view) {
    // Uses the default component; the overload below does the actual lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityStoreSearchBinding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an activity_store_search layout.
    return (ActivityStoreSearchBinding)bind(component, view, R.layout.activity_store_search);
  }
}
