/*
 * Gives typed access to the views of the fragment_reward layout: the header, the reward list and
 * its empty state. bind finds the twelve child views by ID and builds an instance only when all
 * exist, otherwise it throws naming the missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorel.brirorel.R;
import com.brirorel.brirorel.ui.components.rewards.RewardListView;

/**
 * Each instance pairs one inflated root with the views found under it; the fields are final, so a
 * binding keeps pointing at the views it was built with, and a new view tree needs a new inflate
 * or bind.
 */
public final class FragmentRewardBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the given view to ConstraintLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final CardView playButton;

  @NonNull
  public final ImageView playButtonImage;

  @NonNull
  public final TextView playText;

  @NonNull
  public final RewardListView rewardList;

  @NonNull
  public final CardView shadowView;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, after each lookup has returned a non-null view.
   */
  private FragmentRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIconImage, @NonNull LinearLayout backLayout, @NonNull TextView backText, @NonNull ImageView brandLogo, @NonNull LinearLayout emptyStateContainer, @NonNull TextView emptyStateText, @NonNull CardView playButton, @NonNull ImageView playButtonImage, @NonNull TextView playText, @NonNull RewardListView rewardList, @NonNull CardView shadowView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backIconImage = backIconImage;
    this.backLayout = backLayout;
    this.backText = backText;
    this.brandLogo = brandLogo;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateText = emptyStateText;
    this.playButton = playButton;
    this.playButtonImage = playButtonImage;
    this.playText = playText;
    this.rewardList = rewardList;
    this.shadowView = shadowView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params; use the
   * three-argument form when a container is known.
   */
  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent: the inflater builds
    // layout params from parent, but it returns the layout's own root rather than parent, and that
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // break leaves the labelled block with id still holding the ID just tried, which is why id is
    // declared outside the block and reassigned before each lookup.
    missingId: {
      id = R.id.backIconImage;
      // findChildViewById searches only inside rootView's children, and the result is cast to the
      // local's type on assignment, so a view that has this ID but another class throws
      // ClassCastException instead of the missing-view message.
      ImageView backIconImage = ViewBindings.findChildViewById(rootView, id);
      if (backIconImage == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.backText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.brandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.playButton;
      CardView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playButtonImage;
      ImageView playButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (playButtonImage == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.rewardList;
      RewardListView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.shadowView;
      CardView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed a view that is not a
      // ConstraintLayout.
      return new FragmentRewardBinding((ConstraintLayout) rootView, backIconImage, backLayout, backText, brandLogo, emptyStateContainer, emptyStateText, playButton, playButtonImage, playText, rewardList, shadowView, title);
    }
    // Turns the numeric ID into its full resource name; because the lookups run in alphabetical ID
    // order, a tree missing both brandLogo and title reports brandLogo.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so callers never get one with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
