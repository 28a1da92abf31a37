/*
 * Gives typed access to forty-seven views of the fragment_money_score_info layout. The protected
 * constructor takes them from a subclass in a fixed order and stores each in a final field. The
 * static inflate and bind methods create or find that subclass by layout id through
 * ViewDataBinding. Overloads without a component argument forward to a deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). Many fields share a type: ten numbered ApTextViews, nine
 * plain Views and pairs of containers, lists and arrows. The only thing that ties a view to its
 * field is its position in the constructor call.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_money_score_info that the code reads, each non-null once bound.
 */
public abstract class FragmentMoneyScoreInfoBinding extends ViewDataBinding {
  /**
   * Typed as the custom ApTextView, so the view with this id must be that class or a subclass, or
   * the cast that fills the field fails. The other numbered apTextView fields follow the same
   * rule.
   */
  @NonNull
  public final ApTextView apTextView15;

  @NonNull
  public final ApTextView apTextView20;

  @NonNull
  public final ApTextView apTextView22;

  @NonNull
  public final ApTextView apTextView24;

  @NonNull
  public final ApTextView apTextView26;

  @NonNull
  public final ApTextView apTextView4;

  @NonNull
  public final ApTextView apTextView6;

  @NonNull
  public final ApTextView apTextView7;

  @NonNull
  public final ApTextView apTextView8;

  @NonNull
  public final ApTextView apTextView9;

  /**
   * AppCompatImageView accepts the AppCompat tinting and vector-image support on older platforms.
   * The same type is used for appCompatImageViewWaiting and both arrow fields.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageViewWaiting;

  /**
   * ConstraintLayout, like clWaitingMoneyPoint. Its children are positioned by constraints, so
   * moving a child means changing its constraints, not its order.
   */
  @NonNull
  public final ConstraintLayout clOkMoneyPoint;

  @NonNull
  public final ConstraintLayout clWaitingMoneyPoint;

  @NonNull
  public final FrameLayout flCompletedContainer;

  @NonNull
  public final FrameLayout flWaitingContainer;

  /**
   * A ConstraintLayout Guideline draws nothing. Views constrained to it move when its position
   * changes, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivUpperLowerArrow;

  @NonNull
  public final AppCompatImageView ivUpperLowerArrowWaiting;

  @NonNull
  public final LinearLayout llCompletedContainer;

  @NonNull
  public final LinearLayout llMoneyInfoCompletedTitle;

  @NonNull
  public final LinearLayout llMoneyInfoWaitingTitle;

  @NonNull
  public final LinearLayout llScoreBody;

  @NonNull
  public final LinearLayout llWaitingMoneyPoint;

  @NonNull
  public final RelativeLayout rlOkMoneyScoreTitle;

  @NonNull
  public final RelativeLayout rlWaitingMoneyScoreTitle;

  /**
   * A RecyclerView shows no items until it has both an adapter and a layout manager. This list and
   * rvWaitingMoneyPoint are separate views, so each needs its own.
   */
  @NonNull
  public final RecyclerView rvOkMoneyPoint;

  @NonNull
  public final RecyclerView rvWaitingMoneyPoint;

  @NonNull
  public final ApTextView tvMoneyScoreActiveBonus;

  @NonNull
  public final ApTextView tvMoneyScoreActiveBonusPrice;

  @NonNull
  public final ApTextView tvMoneyScoreActiveCurrency;

  @NonNull
  public final ApTextView tvMoneyScoreDescription;

  @NonNull
  public final ApTextView tvMoneyScorePassiveBonus;

  @NonNull
  public final ApTextView tvMoneyScorePassiveBonusPrice;

  @NonNull
  public final ApTextView tvMoneyScorePassiveCurrency2;

  /**
   * Typed as AppCompatTextView rather than ApTextView. The view at this id must be assignable to
   * AppCompatTextView, and the same applies to tvNoWaitingMoney and tvShareWinInfo.
   */
  @NonNull
  public final AppCompatTextView tvNoCompletedMoney;

  @NonNull
  public final AppCompatTextView tvNoWaitingMoney;

  @NonNull
  public final AppCompatTextView tvShareWinInfo;

  /**
   * This and the eight numbered view fields are typed only as View. Callers reach View methods
   * such as setVisibility directly and need a cast for anything more specific.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view13;

  @NonNull
  public final View view15;

  @NonNull
  public final View view21;

  @NonNull
  public final View view23;

  @NonNull
  public final View view25;

  @NonNull
  public final View view4;

  @NonNull
  public final View view7;

  @NonNull
  public final View view9;

  /**
   * Forty-seven views arrive in parameter order, and each is assigned to the field of the same
   * name. Because many share a type, a subclass that swaps two of them still compiles but binds
   * the wrong view to a field. Examples are two ApTextViews, the two RecyclerViews, or view4 and
   * view7. _localFieldCount sets how many observable slots the base class reserves.
   */
  protected FragmentMoneyScoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView apTextView15,
      ApTextView apTextView20,
      ApTextView apTextView22,
      ApTextView apTextView24,
      ApTextView apTextView26,
      ApTextView apTextView4,
      ApTextView apTextView6,
      ApTextView apTextView7,
      ApTextView apTextView8,
      ApTextView apTextView9,
      AppCompatImageView appCompatImageView,
      AppCompatImageView appCompatImageViewWaiting,
      ConstraintLayout clOkMoneyPoint,
      ConstraintLayout clWaitingMoneyPoint,
      FrameLayout flCompletedContainer,
      FrameLayout flWaitingContainer,
      Guideline guideline,
      AppCompatImageView ivUpperLowerArrow,
      AppCompatImageView ivUpperLowerArrowWaiting,
      LinearLayout llCompletedContainer,
      LinearLayout llMoneyInfoCompletedTitle,
      LinearLayout llMoneyInfoWaitingTitle,
      LinearLayout llScoreBody,
      LinearLayout llWaitingMoneyPoint,
      RelativeLayout rlOkMoneyScoreTitle,
      RelativeLayout rlWaitingMoneyScoreTitle,
      RecyclerView rvOkMoneyPoint,
      RecyclerView rvWaitingMoneyPoint,
      ApTextView tvMoneyScoreActiveBonus,
      ApTextView tvMoneyScoreActiveBonusPrice,
      ApTextView tvMoneyScoreActiveCurrency,
      ApTextView tvMoneyScoreDescription,
      ApTextView tvMoneyScorePassiveBonus,
      ApTextView tvMoneyScorePassiveBonusPrice,
      ApTextView tvMoneyScorePassiveCurrency2,
      AppCompatTextView tvNoCompletedMoney,
      AppCompatTextView tvNoWaitingMoney,
      AppCompatTextView tvShareWinInfo,
      View view,
      View view13,
      View view15,
      View view21,
      View view23,
      View view25,
      View view4,
      View view7,
      View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apTextView15 = apTextView15;
    this.apTextView20 = apTextView20;
    this.apTextView22 = apTextView22;
    this.apTextView24 = apTextView24;
    this.apTextView26 = apTextView26;
    this.apTextView4 = apTextView4;
    this.apTextView6 = apTextView6;
    this.apTextView7 = apTextView7;
    this.apTextView8 = apTextView8;
    this.apTextView9 = apTextView9;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageViewWaiting = appCompatImageViewWaiting;
    this.clOkMoneyPoint = clOkMoneyPoint;
    this.clWaitingMoneyPoint = clWaitingMoneyPoint;
    this.flCompletedContainer = flCompletedContainer;
    this.flWaitingContainer = flWaitingContainer;
    this.guideline = guideline;
    this.ivUpperLowerArrow = ivUpperLowerArrow;
    this.ivUpperLowerArrowWaiting = ivUpperLowerArrowWaiting;
    this.llCompletedContainer = llCompletedContainer;
    this.llMoneyInfoCompletedTitle = llMoneyInfoCompletedTitle;
    this.llMoneyInfoWaitingTitle = llMoneyInfoWaitingTitle;
    this.llScoreBody = llScoreBody;
    this.llWaitingMoneyPoint = llWaitingMoneyPoint;
    this.rlOkMoneyScoreTitle = rlOkMoneyScoreTitle;
    this.rlWaitingMoneyScoreTitle = rlWaitingMoneyScoreTitle;
    this.rvOkMoneyPoint = rvOkMoneyPoint;
    this.rvWaitingMoneyPoint = rvWaitingMoneyPoint;
    this.tvMoneyScoreActiveBonus = tvMoneyScoreActiveBonus;
    this.tvMoneyScoreActiveBonusPrice = tvMoneyScoreActiveBonusPrice;
    this.tvMoneyScoreActiveCurrency = tvMoneyScoreActiveCurrency;
    this.tvMoneyScoreDescription = tvMoneyScoreDescription;
    this.tvMoneyScorePassiveBonus = tvMoneyScorePassiveBonus;
    this.tvMoneyScorePassiveBonusPrice = tvMoneyScorePassiveBonusPrice;
    this.tvMoneyScorePassiveCurrency2 = tvMoneyScorePassiveCurrency2;
    this.tvNoCompletedMoney = tvNoCompletedMoney;
    this.tvNoWaitingMoney = tvNoWaitingMoney;
    this.tvShareWinInfo = tvShareWinInfo;
    this.view = view;
    this.view13 = view13;
    this.view15 = view15;
    this.view21 = view21;
    this.view23 = view23;
    this.view25 = view25;
    this.view4 = view4;
    this.view7 = view7;
    this.view9 = view9;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root; with false,
   * root only lends layout parameters. The default component may be null when none has been set.
   */
  @NonNull
  public static FragmentMoneyScoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_money_score_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMoneyScoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_money_score_info and returns the binding built
    // for it. The explicit type argument types the result as this class.
    return ViewDataBinding.<FragmentMoneyScoreInfoBinding>inflateInternal(inflater, R.layout.fragment_money_score_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the hierarchy is detached until added to a container.
   */
  @NonNull
  public static FragmentMoneyScoreInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_money_score_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMoneyScoreInfoBinding inflate(LayoutInflater inflater, Object component) {
    // Same as the parent-less inflate but with a caller-chosen component.
    return ViewDataBinding.<FragmentMoneyScoreInfoBinding>inflateInternal(inflater, R.layout.fragment_money_score_info, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_money_score_info, using the default
   * component.
   */
  public static FragmentMoneyScoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMoneyScoreInfoBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding to build or return. The cast holds only for
    // views whose hierarchy came from R.layout.fragment_money_score_info.
    return (FragmentMoneyScoreInfoBinding)bind(component, view, R.layout.fragment_money_score_info);
  }
}
