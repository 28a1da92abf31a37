/*
 * Gives typed access to the views of the fragment_sh_wallet layout. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds the eight child views by ID, including a
 * ViewPager2 and a TabLayout, and builds an instance only when all are present. Otherwise it
 * throws with the missing view's resource name.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.brirorel.brirorel.R;

/**
 * Immutable holder: the constructor sets every final field once, and no method changes them
 * afterwards.
 */
public final class FragmentShWalletBinding implements ViewBinding {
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
   * Private, so bind is the only way to get an instance with all views checked as non-null.
   */
  private FragmentShWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backIcon, @NonNull ImageView brandLogo,
      @NonNull ViewPager2 leaderboardPager, @NonNull MaterialCardView pointLayout,
      @NonNull TextView pointText, @NonNull TabLayout tabLayout, @NonNull MaterialCardView userIcon,
      @NonNull TextView userNameText) {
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
  public static FragmentShWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the returned root is the layout itself, then adds it by
   * hand when asked. A true flag needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentShWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sh_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a ConstraintLayout; any other root type throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentShWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id is set before each search, so a break leaves it on the view that was missing. If
    // tabLayout is absent, the first five lookups succeed and the message names tabLayout.
    missingId: {
      id = R.id.backIcon;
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

      // Only reached after all eight views were found.
      return new FragmentShWalletBinding((ConstraintLayout) rootView, backIcon, brandLogo,
          leaderboardPager, pointLayout, pointText, tabLayout, userIcon, userNameText);
    }
    // Resolves the numeric ID to its resource name, so the exception message shows the view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
