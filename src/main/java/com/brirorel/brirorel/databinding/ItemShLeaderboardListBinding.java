/*
 * Gives typed access to the views of the item_sh_leaderboard_list layout, whose root is a
 * MaterialCardView holding a ConstraintLayout container. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds the six child views by ID and passes them to the private
 * constructor only when all are present. Otherwise it throws with the missing view's resource
 * name.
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

/**
 * Immutable: the constructor sets each final field once, and no method changes them.
 */
public final class ItemShLeaderboardListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout nested inside the card root, found by ID like the other children rather
   * than being the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView placeCard;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final MaterialCardView pointCard;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView username;

  private ItemShLeaderboardListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialCardView placeCard,
      @NonNull TextView placeText, @NonNull MaterialCardView pointCard,
      @NonNull TextView pointText, @NonNull TextView username) {
    this.rootView = rootView;
    this.container = container;
    this.placeCard = placeCard;
    this.placeText = placeText;
    this.pointCard = pointCard;
    this.pointText = pointText;
    this.username = username;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShLeaderboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params, and addView runs only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ItemShLeaderboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sh_leaderboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ItemShLeaderboardListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id is updated before every search, so it names the view that was missing. If pointText is
    // absent, container, placeCard, placeText and pointCard are found first and the message names
    // pointText.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.placeCard;
      MaterialCardView placeCard = ViewBindings.findChildViewById(rootView, id);
      if (placeCard == null) {
        break missingId;
      }

      id = R.id.placeText;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.pointCard;
      MaterialCardView pointCard = ViewBindings.findChildViewById(rootView, id);
      if (pointCard == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new ItemShLeaderboardListBinding((MaterialCardView) rootView, container, placeCard,
          placeText, pointCard, pointText, username);
    }
    // Maps the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
