/*
 * Gives typed access to the views of the item_game_list layout, one card of the game list, whose
 * root is a MaterialCardView. bind finds the eight child views by ID and builds an instance only
 * when all exist, otherwise it throws naming the missing one.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorel.brirorel.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The root is a MaterialCardView rather than a ConstraintLayout, so getRoot and the cast in bind
 * use that type, and a view built from another layout fails that cast.
 */
public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * button is a MaterialCardView inside the card, a separate view from the root card that getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView button;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView playText;

  @NonNull
  public final ImageView smallImage;

  /**
   * smallImageContainer and smallImage come from the snake_case IDs small_image_container and
   * small_image, so those are the names a missing-view message shows.
   */
  @NonNull
  public final CardView smallImageContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private ItemGameListBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView button, @NonNull TextView desc, @NonNull ImageView image, @NonNull TextView playText, @NonNull ImageView smallImage, @NonNull CardView smallImageContainer, @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.button = button;
    this.desc = desc;
    this.image = image;
    this.playText = playText;
    this.smallImage = smallImage;
    this.smallImageContainer = smallImageContainer;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout_ width and height on the card's root become no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card layout params built for parent while
    // leaving attaching to the caller; a RecyclerView cell must use attachToParent false, since
    // RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.button;
      // Cast to MaterialCardView on assignment; a view with this ID but another class throws
      // ClassCastException, not the missing-view message.
      MaterialCardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.small_image;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.small_image_container;
      CardView smallImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallImageContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The order of the checks decides which ID is named, so a card missing both desc and title
      // reports desc.
      return new ItemGameListBinding((MaterialCardView) rootView, button, desc, image, playText, smallImage, smallImageContainer, title, titleContainer);
    }
    // getResourceName gives the full package:type/name form of whichever ID broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
