/*
 * Exposes the views of the product detail screen as typed, final fields, one for each view with an
 * id, plus the binding of the included toolbar layout. Instances come from the static inflate and
 * bind methods, which pass R.layout.activity_product_detail to the data binding library. The
 * library creates the concrete subclass, and that subclass collects the views and hands them to
 * the protected constructor. Callers then reach each view through its field instead of looking it
 * up by id. The toolbar binding is linked to this binding during construction, so rebinds,
 * lifecycle owners and pending-binding checks reach it as well.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customcomponents.ApVerticalButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

/**
 * Abstract so the subclass can own the change tracking. Every field is set once in the constructor
 * and never reassigned.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final ApButton apBtnGoToHome;

  @NonNull
  public final ApTextView apTextView3;

  @NonNull
  public final ApTextView apTextViewColor;

  @NonNull
  public final ApTextView apTextViewColorName;

  @NonNull
  public final ApTextView atvBasketDiscountPrice;

  @NonNull
  public final ApTextView atvBasketDiscountText;

  @NonNull
  public final ApTextView atvDiscountPrice;

  @NonNull
  public final ApTextView atvProductName;

  @NonNull
  public final ApTextView atvProductPrice;

  @NonNull
  public final ApTextView atvSizeTable;

  @NonNull
  public final ApTextView atvStoreSearch;

  @NonNull
  public final ApButton btnAdd;

  @NonNull
  public final Button btnBodySize;

  @NonNull
  public final ConstraintLayout clBasketDiscount;

  @NonNull
  public final ConstraintLayout clBottomFixed;

  @NonNull
  public final ConstraintLayout clProductDiscount;

  @NonNull
  public final ConstraintLayout clSizeTableAndStoreSearch;

  @NonNull
  public final FlexboxLayout flCategories;

  @NonNull
  public final FrameLayout flFragmentContainerForLogin;

  @NonNull
  public final FrameLayout frameViewpagerContainer;

  @NonNull
  public final GridLayout glClassifications;

  @NonNull
  public final ImageView ivIsFavorite;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSizeTable;

  @NonNull
  public final LinearLayout llCombineProducts;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final LinearLayout llProductColorsSelect;

  @NonNull
  public final LinearLayout llRecentlyViewedProducts;

  @NonNull
  public final LinearLayout llSizeAndLenthBody;

  @NonNull
  public final LinearLayout llWideeyesProducts;

  @NonNull
  public final NestedScrollView nsvInfoContainer;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ApVerticalButton productDetailFeedBackButton;

  /**
   * Root of the inflated layout: the implementing subclass passes slot 0 of its mapped view array
   * here.
   */
  @NonNull
  public final ConstraintLayout productDetailMainCL;

  /**
   * A binding for the included toolbar layout, not a view. The toolbar's own views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarbaseBinding productDetailToolbar;

  @NonNull
  public final RecyclerView rvProductColor;

  @NonNull
  public final LinearLayout sizeAndPiece;

  @NonNull
  public final ApSpinner spAdet;

  @NonNull
  public final ApSpinner spBodySizeOne;

  @NonNull
  public final TabLayout tlProductInfoTitles;

  @NonNull
  public final ApTextView tvNewBadge;

  @NonNull
  public final ApTextView tvNewBadge2;

  @NonNull
  public final ApTextView tvWinWin;

  @NonNull
  public final ApTextView tvWinWinDescriptionBalloon;

  /**
   * The plain View fields are typed only as View, so widget-specific calls on them need a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View viewDividerCombines;

  @NonNull
  public final View viewDividerWideeyes;

  @NonNull
  public final View viewRecentlyViewedProducts;

  @NonNull
  public final ViewPager vpProductImage;

  /**
   * Receives the views in a fixed order that the subclass must match argument for argument. Two
   * same-typed arguments, such as two ApTextView views, could be swapped and still compile, but
   * each field would then hold the wrong view. _localFieldCount sizes the base class's table of
   * observed objects, one slot per tracked field.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApButton apBtnGoToHome, ApTextView apTextView3, ApTextView apTextViewColor,
      ApTextView apTextViewColorName, ApTextView atvBasketDiscountPrice,
      ApTextView atvBasketDiscountText, ApTextView atvDiscountPrice, ApTextView atvProductName,
      ApTextView atvProductPrice, ApTextView atvSizeTable, ApTextView atvStoreSearch,
      ApButton btnAdd, Button btnBodySize, ConstraintLayout clBasketDiscount,
      ConstraintLayout clBottomFixed, ConstraintLayout clProductDiscount,
      ConstraintLayout clSizeTableAndStoreSearch, FlexboxLayout flCategories,
      FrameLayout flFragmentContainerForLogin, FrameLayout frameViewpagerContainer,
      GridLayout glClassifications, ImageView ivIsFavorite, ImageView ivShare,
      AppCompatImageView ivSizeTable, LinearLayout llCombineProducts, LinearLayout llInfoContainer,
      LinearLayout llProductColorsSelect, LinearLayout llRecentlyViewedProducts,
      LinearLayout llSizeAndLenthBody, LinearLayout llWideeyesProducts,
      NestedScrollView nsvInfoContainer, NestedScrollView nsvScroll,
      PageIndicatorView pageIndicatorView, ApVerticalButton productDetailFeedBackButton,
      ConstraintLayout productDetailMainCL, ToolbarbaseBinding productDetailToolbar,
      RecyclerView rvProductColor, LinearLayout sizeAndPiece, ApSpinner spAdet,
      ApSpinner spBodySizeOne, TabLayout tlProductInfoTitles, ApTextView tvNewBadge,
      ApTextView tvNewBadge2, ApTextView tvWinWin, ApTextView tvWinWinDescriptionBalloon,
      View view2, View view5, View view6, View viewDividerCombines, View viewDividerWideeyes,
      View viewRecentlyViewedProducts, ViewPager vpProductImage) {
    // The base class must be initialised first, because it keeps the root view and component and
    // creates the observer slots that setContainedBinding below relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.apBtnGoToHome = apBtnGoToHome;
    this.apTextView3 = apTextView3;
    this.apTextViewColor = apTextViewColor;
    this.apTextViewColorName = apTextViewColorName;
    this.atvBasketDiscountPrice = atvBasketDiscountPrice;
    this.atvBasketDiscountText = atvBasketDiscountText;
    this.atvDiscountPrice = atvDiscountPrice;
    this.atvProductName = atvProductName;
    this.atvProductPrice = atvProductPrice;
    this.atvSizeTable = atvSizeTable;
    this.atvStoreSearch = atvStoreSearch;
    this.btnAdd = btnAdd;
    this.btnBodySize = btnBodySize;
    this.clBasketDiscount = clBasketDiscount;
    this.clBottomFixed = clBottomFixed;
    this.clProductDiscount = clProductDiscount;
    this.clSizeTableAndStoreSearch = clSizeTableAndStoreSearch;
    this.flCategories = flCategories;
    this.flFragmentContainerForLogin = flFragmentContainerForLogin;
    this.frameViewpagerContainer = frameViewpagerContainer;
    this.glClassifications = glClassifications;
    this.ivIsFavorite = ivIsFavorite;
    this.ivShare = ivShare;
    this.ivSizeTable = ivSizeTable;
    this.llCombineProducts = llCombineProducts;
    this.llInfoContainer = llInfoContainer;
    this.llProductColorsSelect = llProductColorsSelect;
    this.llRecentlyViewedProducts = llRecentlyViewedProducts;
    this.llSizeAndLenthBody = llSizeAndLenthBody;
    this.llWideeyesProducts = llWideeyesProducts;
    this.nsvInfoContainer = nsvInfoContainer;
    this.nsvScroll = nsvScroll;
    this.pageIndicatorView = pageIndicatorView;
    this.productDetailFeedBackButton = productDetailFeedBackButton;
    this.productDetailMainCL = productDetailMainCL;
    this.productDetailToolbar = productDetailToolbar;
    // Must come after the assignment above, since it reads the field. It registers the toolbar
    // binding with this one as its container, so the toolbar's changes come back through this
    // binding's field-change callback.
    setContainedBinding(this.productDetailToolbar);
    this.rvProductColor = rvProductColor;
    this.sizeAndPiece = sizeAndPiece;
    this.spAdet = spAdet;
    this.spBodySizeOne = spBodySizeOne;
    this.tlProductInfoTitles = tlProductInfoTitles;
    this.tvNewBadge = tvNewBadge;
    this.tvNewBadge2 = tvNewBadge2;
    this.tvWinWin = tvWinWin;
    this.tvWinWinDescriptionBalloon = tvWinWinDescriptionBalloon;
    this.view2 = view2;
    this.view5 = view5;
    this.view6 = view6;
    this.viewDividerCombines = viewDividerCombines;
    this.viewDividerWideeyes = viewDividerWideeyes;
    this.viewRecentlyViewedProducts = viewRecentlyViewedProducts;
    this.vpProductImage = vpProductImage;
  }

  /**
   * Uses the default DataBindingComponent, so any binding adapters registered there also apply to
   * this layout.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. It inflates
   * R.layout.activity_product_detail into root, attaches it only when attachToRoot is true, and
   * returns the binding the library creates for that layout.
   */
  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must place it, for
   * example as an activity's content view.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false follows LayoutInflater rules: layout_ attributes on
    // the root are not resolved against any parent.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component as inflate does.
   */
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding by layout id and returns it as a ViewDataBinding, hence the
    // narrowing cast.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
