/*
 * Gives typed access to the views of the fragment_wallet_history layout: the wallet history list.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorel.brirorel.R;
import com.brirorel.brirorel.ui.components.wallet.WalletList;

public final class FragmentWalletHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This must be the app's WalletList class; a view with this ID but another class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final WalletList walletHistoryList;

  private FragmentWalletHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull WalletList walletHistoryList) {
    this.rootView = rootView;
    this.walletHistoryList = walletHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach, so the returned
    // view is this layout's root and bind can cast it.
    View root = inflater.inflate(R.layout.fragment_wallet_history, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.walletHistoryList;
      // Only children of rootView are searched, so a root that itself carries this ID is not
      // found.
      WalletList walletHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though the list
      // was found.
      return new FragmentWalletHistoryBinding((ConstraintLayout) rootView, walletHistoryList);
    }
    // Reached only when the list lookup returned null, so id is always walletHistoryList's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
