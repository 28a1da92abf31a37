/*
 * Binds a card-rooted list item layout with three required children, a ConstraintLayout and two
 * TextViews, through the same inflate-then-bind path as the other item bindings. bind resolves
 * container, name and point in that order and throws, naming the first one that is absent.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirorel.brirorel.R;

public final class ItemWalletListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to MaterialCardView, so the layout must
   * start with that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView point;

  private ItemWalletListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull TextView name, @NonNull TextView point) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.point = point;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself is returned and bound, and attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.item_wallet_list, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // Example: a layout with container and name but no point passes two checks, sets id to
    // R.id.point and breaks, so the exception names point.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a MaterialCardView fails
      // the cast here.
      return new ItemWalletListBinding((MaterialCardView) rootView, container, name, point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
