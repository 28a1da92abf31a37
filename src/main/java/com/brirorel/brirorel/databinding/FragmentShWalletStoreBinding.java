/*
 * Gives typed access to the fragment_sh_wallet_store layout, whose one bound child is a StoreList
 * under the ID walletList. The inflate overloads inflate the layout and pass its root to bind.
 * bind either returns a binding with both views or throws naming the missing ID.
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
import com.brirorel.brirorel.ui.components.store.StoreList;

public final class FragmentShWalletStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoreList walletList;

  private FragmentShWalletStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreList walletList) {
    this.rootView = rootView;
    this.walletList = walletList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShWalletStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root itself is returned, then calls addView when
   * asked; a true flag therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentShWalletStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sh_wallet_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShWalletStoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // A single lookup, so a break always means walletList was missing from the tree.
    missingId: {
      id = R.id.walletList;
      StoreList walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentShWalletStoreBinding((ConstraintLayout) rootView, walletList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
