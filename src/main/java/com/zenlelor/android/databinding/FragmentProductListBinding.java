/*
 * Holds typed references to the views of the fragment_product_list layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.fragment_product_list, and the concrete subclass (FragmentProductListBindingImpl) fills
 * the fields by calling the protected constructor. The overloads without a component only add
 * DataBindingUtil.getDefaultComponent() before forwarding to the deprecated ones that take it
 * explicitly. The fields are final and set once, so one binding instance stays tied to one view
 * tree.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customcomponents.ApVerticalButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentProductListBinding extends ViewDataBinding {
  /**
   * Each final field gets the constructor argument in the same position; the subclass must pass
   * views in exactly this parameter order.
   */
  @NonNull
  public final ApButton apBtnGoToHome;

  @NonNull
  public final AppBarLayout appBarListLayout;

  @NonNull
  public final ApTextView atvFilter;

  @NonNull
  public final ApTextView atvSelectedFilterCount;

  @NonNull
  public final ApTextView atvSort;

  @NonNull
  public final AppCompatButton btnBanner1;

  @NonNull
  public final AppCompatButton btnBanner2;

  @NonNull
  public final AppCompatButton btnBanner3;

  @NonNull
  public final AppCompatButton btnBanner4;

  @NonNull
  public final AppCompatButton btnBanner5;

  @NonNull
  public final AppCompatButton btnBanner6;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final ConstraintLayout clButtonContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingListLayout;

  @NonNull
  public final FlexboxLayout flCategories;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final ImageView ivListBanner;

  @NonNull
  public final AppCompatImageView ivPlayButton;

  @NonNull
  public final ImageView ivSpan;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterTextWithIcon;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or the
   * subclass's cast fails with ClassCastException at construction.
   */
  @NonNull
  public final LinearLayout nsvInfoContainer;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ApVerticalButton productListFeedbackButton;

  @NonNull
  public final NestedScrollView productListNestedScrollContainer;

  @NonNull
  public final RelativeLayout rlPageContainer;

  @NonNull
  public final RelativeLayout rlSpanBody;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0
   * because this layout has none.
   */
  protected FragmentProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApButton apBtnGoToHome, AppBarLayout appBarListLayout, ApTextView atvFilter,
      ApTextView atvSelectedFilterCount, ApTextView atvSort, AppCompatButton btnBanner1,
      AppCompatButton btnBanner2, AppCompatButton btnBanner3, AppCompatButton btnBanner4,
      AppCompatButton btnBanner5, AppCompatButton btnBanner6, ConstraintLayout clBannerContainer,
      ConstraintLayout clButtonContainer, CollapsingToolbarLayout collapsingListLayout,
      FlexboxLayout flCategories, AppCompatImageView ivBanner, ImageView ivFilterIcon,
      ImageView ivListBanner, AppCompatImageView ivPlayButton, ImageView ivSpan, ImageView ivUp,
      LinearLayout llFilter, LinearLayout llFilterTextWithIcon, LinearLayout llInfoContainer,
      LinearLayout llOptions, LinearLayout nsvInfoContainer, ProgressBar pbLoad,
      ApVerticalButton productListFeedbackButton, NestedScrollView productListNestedScrollContainer,
      RelativeLayout rlPageContainer, RelativeLayout rlSpanBody, RecyclerView rvProducts) {
    // The superclass must be initialised first, as Java requires, before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.apBtnGoToHome = apBtnGoToHome;
    this.appBarListLayout = appBarListLayout;
    this.atvFilter = atvFilter;
    this.atvSelectedFilterCount = atvSelectedFilterCount;
    this.atvSort = atvSort;
    this.btnBanner1 = btnBanner1;
    this.btnBanner2 = btnBanner2;
    this.btnBanner3 = btnBanner3;
    this.btnBanner4 = btnBanner4;
    this.btnBanner5 = btnBanner5;
    this.btnBanner6 = btnBanner6;
    this.clBannerContainer = clBannerContainer;
    this.clButtonContainer = clButtonContainer;
    this.collapsingListLayout = collapsingListLayout;
    this.flCategories = flCategories;
    this.ivBanner = ivBanner;
    this.ivFilterIcon = ivFilterIcon;
    this.ivListBanner = ivListBanner;
    this.ivPlayButton = ivPlayButton;
    this.ivSpan = ivSpan;
    this.ivUp = ivUp;
    this.llFilter = llFilter;
    this.llFilterTextWithIcon = llFilterTextWithIcon;
    this.llInfoContainer = llInfoContainer;
    this.llOptions = llOptions;
    this.nsvInfoContainer = nsvInfoContainer;
    this.pbLoad = pbLoad;
    this.productListFeedbackButton = productListFeedbackButton;
    this.productListNestedScrollContainer = productListNestedScrollContainer;
    this.rlPageContainer = rlPageContainer;
    this.rlSpanBody = rlSpanBody;
    this.rvProducts = rvProducts;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; as with LayoutInflater.inflate, attachToRoot decides whether the inflated
    // tree is added to root, and a non-null root supplies layout params even when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_product_list and builds the binding for it in one step, so the
    // returned object already has every field populated.
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree whose top view has no parent layout params
    // yet.
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, null, false, component);
  }

  public static FragmentProductListBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_product_list, such as the view a Fragment
    // created itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding by layout id; the cast holds because that id maps to
    // FragmentProductListBindingImpl, a subclass of this type.
    return (FragmentProductListBinding)bind(component, view, R.layout.fragment_product_list);
  }
}
