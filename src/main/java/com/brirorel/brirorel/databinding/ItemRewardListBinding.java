/*
 * Binds a list item layout whose root is a MaterialCardView holding eight required children: two
 * CardView wrappers, two ConstraintLayout sections and four TextViews. The inflate overloads build
 * the tree from R.layout.item_reward_list and pass its root to bind. bind can also wrap a view
 * tree inflated by other means. bind resolves every child by ID before constructing anything, so a
 * returned object never holds a null field. Any absent child ends the call with an exception
 * naming that ID.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirorel.brirorel.R;

public final class ItemRewardListBinding implements ViewBinding {
  /**
   * Private and typed as the card, so callers get the root only via getRoot, and bind rejects a
   * root of any other type when its cast fails.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CardView codeLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final CardView copyCodeLayout;

  @NonNull
  public final TextView copyCodeText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ConstraintLayout informationLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what lets each field be
   * marked non-null.
   */
  private ItemRewardListBinding(@NonNull MaterialCardView rootView, @NonNull CardView codeLayout,
      @NonNull TextView codeText, @NonNull CardView copyCodeLayout,
      @NonNull TextView copyCodeText, @NonNull TextView descText,
      @NonNull ConstraintLayout informationLayout, @NonNull ConstraintLayout priceLayout,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.codeText = codeText;
    this.copyCodeLayout = copyCodeLayout;
    this.copyCodeText = copyCodeText;
    this.descText = descText;
    this.informationLayout = informationLayout;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the root element are dropped, and the container
   * supplies default params when the card is added later.
   */
  @NonNull
  public static ItemRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the card itself. Passing true would return parent,
    // and bind would then look for children on the wrong view.
    View root = inflater.inflate(R.layout.item_reward_list, parent, false);
    // attachToParent true with a null parent fails at addView, so callers who pass true must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // Example: if the layout lacks copyCodeText, the first three lookups succeed, the fourth sets
    // id to R.id.copyCodeText and breaks, and that ID reaches the message below. Later views are
    // never checked.
    missingId: {
      id = R.id.codeLayout;
      CardView codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.copyCodeLayout;
      CardView copyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeLayout == null) {
        break missingId;
      }

      id = R.id.copyCodeText;
      TextView copyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.informationLayout;
      ConstraintLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type would show up
      // as a ClassCastException.
      return new ItemRewardListBinding((MaterialCardView) rootView, codeLayout, codeText,
          copyCodeLayout, copyCodeText, descText, informationLayout, priceLayout, priceText);
    }
    // getResourceName yields the full name, for example "com.brirorel.brirorel:id/priceText".
    String missingId = rootView.getResources().getResourceName(id);
    // The throw makes a layout that lacks a required view fail here in bind, so callers never
    // receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
