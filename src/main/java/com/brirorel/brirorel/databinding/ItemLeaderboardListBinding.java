/*
 * Wraps one inflated list item layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree from R.layout.item_leaderboard_list
 * and pass its root to bind. bind can also be called directly on a view inflated elsewhere. bind
 * looks up each required child by ID and fails at once if any is absent. The resulting object
 * holds only final references, so it always reflects the tree it was bound to.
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

public final class ItemLeaderboardListBinding implements ViewBinding {
  /**
   * The root is private and typed as the card, so callers get it only through getRoot, and bind
   * requires the layout's top view to be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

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

  /**
   * Private so every instance comes through bind, which has already checked that no argument is
   * null.
   */
  private ItemLeaderboardListBinding(@NonNull MaterialCardView rootView,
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

  /**
   * With no parent, the layout_ attributes on the root element are dropped, and a container
   * supplies default params when the row is added later.
   */
  @NonNull
  public static ItemLeaderboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because the inflater would otherwise return the parent rather
    // than the row, and bind would then search the wrong view. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_leaderboard_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // Checks run in field order, so if several views are absent only the first is reported. Each
    // assignment to id comes before its lookup, so the exit below always sees the ID that failed.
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

      // The cast assumes the root is the card. A root of any other type throws ClassCastException
      // here, not the missing-view error.
      return new ItemLeaderboardListBinding((MaterialCardView) rootView, container, placeCard,
          placeText, pointCard, pointText, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
