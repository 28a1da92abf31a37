/*
 * Binds a list item layout whose root is a ConstraintLayout, giving typed access to seven required
 * descendants: five TextViews, a LinearLayout and a CardView. Inflation from
 * R.layout.item_store_list goes through the three-argument inflate, which attaches the view only
 * on request and then calls bind. bind looks up each child by ID in field order. It either returns
 * a fully populated instance or throws, naming the first absent ID.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorel.brirorel.R;

public final class ItemStoreListBinding implements ViewBinding {
  /**
   * Unlike the card-rooted item bindings, this root is a ConstraintLayout, so bind's cast requires
   * that type at the top of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView point;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final CardView useLayout;

  @NonNull
  public final TextView useText;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private ItemStoreListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull TextView point, @NonNull LinearLayout priceContainer, @NonNull TextView priceText,
      @NonNull TextView typeText, @NonNull CardView useLayout, @NonNull TextView useText) {
    this.rootView = rootView;
    this.descText = descText;
    this.point = point;
    this.priceContainer = priceContainer;
    this.priceText = priceText;
    this.typeText = typeText;
    this.useLayout = useLayout;
    this.useText = useText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_store_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, so an ID placed on the root
    // itself is not found and is reported as missing.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.useLayout;
      CardView useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.useText;
      TextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      // Every local here is non-null because of the checks above. Only the root cast can still
      // fail, with ClassCastException if the root is not a ConstraintLayout.
      return new ItemStoreListBinding((ConstraintLayout) rootView, descText, point, priceContainer,
          priceText, typeText, useLayout, useText);
    }
    // id holds the last value assigned before the break, which is the ID that failed.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
