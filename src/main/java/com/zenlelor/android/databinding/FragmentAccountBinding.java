/*
 * Exposes the eleven ApTextView rows of the fragment_account layout as final public fields, and
 * offers static factories that inflate or bind that layout. Every factory ends in the library's
 * inflateInternal or bind, called with R.layout.fragment_account. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overload that takes one. The subclass that maps the views calls the protected constructor with
 * each view already located.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_account that the code reads, each non-null once bound.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvAddress;

  @NonNull
  public final ApTextView atvChangePassword;

  @NonNull
  public final ApTextView atvFavoriteProucts;

  @NonNull
  public final ApTextView atvGiftCards;

  @NonNull
  public final ApTextView atvLogout;

  @NonNull
  public final ApTextView atvMoneyScoreInfo;

  @NonNull
  public final ApTextView atvMyAccount;

  @NonNull
  public final ApTextView atvMyNotification;

  @NonNull
  public final ApTextView atvNewsletter;

  @NonNull
  public final ApTextView atvOrders;

  @NonNull
  public final ApTextView atvRegisteredCards;

  /**
   * Parameter order must match the casts in FragmentAccountBindingImpl, where bindings[1] becomes
   * atvAddress and so on through bindings[11] for atvRegisteredCards. All eleven share one type,
   * so swapping two would still compile but wire the wrong row.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvAddress,
      ApTextView atvChangePassword,
      ApTextView atvFavoriteProucts,
      ApTextView atvGiftCards,
      ApTextView atvLogout,
      ApTextView atvMoneyScoreInfo,
      ApTextView atvMyAccount,
      ApTextView atvMyNotification,
      ApTextView atvNewsletter,
      ApTextView atvOrders,
      ApTextView atvRegisteredCards) {
    // _localFieldCount is the number of observed fields; the implementing class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.atvAddress = atvAddress;
    this.atvChangePassword = atvChangePassword;
    this.atvFavoriteProucts = atvFavoriteProucts;
    this.atvGiftCards = atvGiftCards;
    this.atvLogout = atvLogout;
    this.atvMoneyScoreInfo = atvMoneyScoreInfo;
    this.atvMyAccount = atvMyAccount;
    this.atvMyNotification = atvMyNotification;
    this.atvNewsletter = atvNewsletter;
    this.atvOrders = atvOrders;
    this.atvRegisteredCards = atvRegisteredCards;
  }

  @NonNull
  public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_account, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_account, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere and gets no
    // parent layout parameters.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, Object component) {
    // The cast holds only for a view inflated from fragment_account, because the library picks the
    // binding class from that layout id.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
