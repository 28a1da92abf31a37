/*
 * Gives typed access to the views of the fragment_wallet layout, including a ViewPager2 and a
 * TabLayout. bind finds the eight child views by ID and builds an instance only when all exist,
 * otherwise it throws naming the missing one.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Fields are fixed at bind time, so the pager and tab views held here are the ones found in that
 * tree; a binding does not follow views added or replaced later.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backIcon;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ViewPager2 leaderboardPager;

  @NonNull
  public final MaterialCardView pointLayout;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialCardView userIcon;

  @NonNull
  public final TextView userNameText;

  /**
   * Only bind calls this, after each of the eight lookups has returned a non-null view.
   */
  private FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backIcon, @NonNull ImageView brandLogo, @NonNull ViewPager2 leaderboardPager, @NonNull MaterialCardView pointLayout, @NonNull TextView pointText, @NonNull TabLayout tabLayout, @NonNull MaterialCardView userIcon, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.brandLogo = brandLogo;
    this.leaderboardPager = leaderboardPager;
    this.pointLayout = pointLayout;
    this.pointText = pointText;
    this.tabLayout = tabLayout;
    this.userIcon = userIcon;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: the inflater then returns the
    // layout's root, not parent, which is what bind must receive, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById searches only inside rootView's children; if rootView is not a
      // ViewGroup, every lookup returns null and backIcon, the first ID tried, is the one
      // reported.
      MaterialCardView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.brandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.leaderboardPager;
      // ViewPager2 and the other locals are cast on assignment, so a view with this ID but a
      // different class throws ClassCastException rather than reaching the missing-view path.
      ViewPager2 leaderboardPager = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardPager == null) {
        break missingId;
      }

      id = R.id.pointLayout;
      MaterialCardView pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userIcon;
      MaterialCardView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new FragmentWalletBinding((ConstraintLayout) rootView, backIcon, brandLogo, leaderboardPager, pointLayout, pointText, tabLayout, userIcon, userNameText);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
