/*
 * Gives typed access to the single WalletList view in the fragment_sh_wallet_history layout.
 * inflate builds the tree and passes its root to bind. bind either finds walletHistoryList and
 * wraps it with the root, or throws naming the missing ID.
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

public final class FragmentShWalletHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WalletList walletHistoryList;

  private FragmentShWalletHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull WalletList walletHistoryList) {
    this.rootView = rootView;
    this.walletHistoryList = walletHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; attachment is a separate addView, so the returned
   * binding always wraps the inflated root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentShWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sh_wallet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShWalletHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // With only one lookup, a break here always means walletHistoryList was not found.
    missingId: {
      id = R.id.walletHistoryList;
      WalletList walletHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentShWalletHistoryBinding((ConstraintLayout) rootView, walletHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
