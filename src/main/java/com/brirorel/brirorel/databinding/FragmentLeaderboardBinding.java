/*
 * Gives typed access to the views of the fragment_leaderboard layout: the header, one tab per
 * leaderboard, their pager and a progress spinner. bind finds the six child views by ID and builds
 * an instance only when all exist, otherwise it throws naming the missing one.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirorel.brirorel.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backIcon;

  @NonNull
  public final ImageView backIconImage;

  @NonNull
  public final ViewPager2 leaderboardPager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so bind is the only way to get an instance, and only after every view has been found.
   */
  private FragmentLeaderboardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backIcon, @NonNull ImageView backIconImage, @NonNull ViewPager2 leaderboardPager, @NonNull ProgressBar progress, @NonNull TextView screenTitle, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backIconImage = backIconImage;
    this.leaderboardPager = leaderboardPager;
    this.progress = progress;
    this.screenTitle = screenTitle;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params generated from the parent, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. Inflating attached would
    // return the parent instead of the layout's root, and bind would then run on the wrong view.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID of the view that
    // was not found. The views are checked in a fixed order, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.backIcon;
      MaterialCardView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backIconImage;
      ImageView backIconImage = ViewBindings.findChildViewById(rootView, id);
      if (backIconImage == null) {
        break missingId;
      }

      id = R.id.leaderboardPager;
      ViewPager2 leaderboardPager = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardPager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentLeaderboardBinding((ConstraintLayout) rootView, backIcon, backIconImage, leaderboardPager, progress, screenTitle, tabLayout);
    }
    // getResourceName gives the full "package:id/name" form, for example ending in "id/tabLayout"
    // when the tab layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
