/*
 * Exposes the gift-card info text and RecyclerView of fragment_gift_cards as final fields, with
 * static helpers to inflate or bind that layout. Each helper ends in the library's inflateInternal
 * or bind with R.layout.fragment_gift_cards. The overloads without a component fill in the default
 * one first.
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
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_gift_cards that the code reads, each non-null once bound.
 */
public abstract class FragmentGiftCardsBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvGiftCardsInfo;

  @NonNull
  public final RecyclerView rvGiftCards;

  /**
   * The implementing class passes bindings[1] as atvGiftCardsInfo and bindings[2] as rvGiftCards;
   * both arrive already cast and non-null.
   */
  protected FragmentGiftCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvGiftCardsInfo,
      RecyclerView rvGiftCards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvGiftCardsInfo = atvGiftCardsInfo;
    this.rvGiftCards = rvGiftCards;
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGiftCardsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentGiftCardsBinding>inflateInternal(inflater, R.layout.fragment_gift_cards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentGiftCardsBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with false yields a detached root that carries no parent layout parameters.
    return ViewDataBinding.<FragmentGiftCardsBinding>inflateInternal(inflater, R.layout.fragment_gift_cards, null, false, component);
  }

  public static FragmentGiftCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentGiftCardsBinding bind(@NonNull View view, Object component) {
    // The cast succeeds only for a view inflated from fragment_gift_cards.
    return (FragmentGiftCardsBinding)bind(component, view, R.layout.fragment_gift_cards);
  }
}
