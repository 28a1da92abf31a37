/*
 * Holds typed references to every required view of the fragment_sh_daily_leaderboard layout: a
 * FrameLayout root, a top-three podium (cards, backgrounds, place images, points and username
 * texts for first, second and third), a description card, a header text and a LeaderboardList. The
 * two inflate overloads build the view tree and hand it to bind, and bind can also be called alone
 * on a tree inflated elsewhere. bind resolves the views one by one and either returns a binding
 * whose fields are all non-null or throws, naming the first view it could not find. After
 * construction the instance does no work of its own; callers read the public fields and update the
 * views through them.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirorel.brirorel.R;
import com.brirorel.brirorel.ui.components.leaderboard.LeaderboardList;

public final class FragmentShDailyLeaderboardBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot. Unlike the other fields it is not found by
   * ID; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three podium card views, bound from cardView_first, cardView_second and cardView_third,
   * with the underscore IDs turned into camel-case field names.
   */
  @NonNull
  public final CardView cardViewFirst;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final CardView cardViewThird;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Background views for first place. Second and third have matching Bg, MainBg and TriangleBg
   * fields, and only first has a second triangle image, firstTriangleBg2.
   */
  @NonNull
  public final View firstBg;

  @NonNull
  public final ConstraintLayout firstMainBg;

  @NonNull
  public final ImageView firstTriangleBg;

  @NonNull
  public final ImageView firstTriangleBg2;

  @NonNull
  public final MaterialCardView leaderboardDescCardView;

  @NonNull
  public final ImageView leaderboardDescImage;

  /**
   * Custom list view from the app's leaderboard components; this class only locates it and does
   * not configure it.
   */
  @NonNull
  public final LeaderboardList leaderboardList;

  @NonNull
  public final TextView leaderboardText;

  /**
   * Bound from R.id.place; the other two place images come from place_first and place_third.
   */
  @NonNull
  public final ImageView place;

  @NonNull
  public final ImageView placeFirst;

  @NonNull
  public final ImageView placeThird;

  /**
   * Points texts for the three podium positions, bound from point_first, point_second and
   * point_third.
   */
  @NonNull
  public final TextView pointFirst;

  @NonNull
  public final TextView pointSecond;

  @NonNull
  public final TextView pointThird;

  @NonNull
  public final View secondBg;

  @NonNull
  public final ConstraintLayout secondMainBg;

  @NonNull
  public final ImageView secondTriangleBg;

  @NonNull
  public final View thirdBg;

  @NonNull
  public final ConstraintLayout thirdMainBg;

  @NonNull
  public final ImageView thirdTriangleBg;

  @NonNull
  public final LinearLayout topThreeLayout;

  /**
   * Each username text is paired with the MaterialCardView that follows it, such as username_first
   * with username_first_card, and the same for second and third.
   */
  @NonNull
  public final TextView usernameFirst;

  @NonNull
  public final MaterialCardView usernameFirstCard;

  @NonNull
  public final TextView usernameSecond;

  @NonNull
  public final MaterialCardView usernameSecondCard;

  @NonNull
  public final TextView usernameThird;

  @NonNull
  public final MaterialCardView usernameThirdCard;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private FragmentShDailyLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardViewFirst, @NonNull CardView cardViewSecond,
      @NonNull CardView cardViewThird, @NonNull ConstraintLayout container,
      @NonNull View firstBg, @NonNull ConstraintLayout firstMainBg,
      @NonNull ImageView firstTriangleBg, @NonNull ImageView firstTriangleBg2,
      @NonNull MaterialCardView leaderboardDescCardView, @NonNull ImageView leaderboardDescImage,
      @NonNull LeaderboardList leaderboardList, @NonNull TextView leaderboardText,
      @NonNull ImageView place, @NonNull ImageView placeFirst, @NonNull ImageView placeThird,
      @NonNull TextView pointFirst, @NonNull TextView pointSecond, @NonNull TextView pointThird,
      @NonNull View secondBg, @NonNull ConstraintLayout secondMainBg,
      @NonNull ImageView secondTriangleBg, @NonNull View thirdBg,
      @NonNull ConstraintLayout thirdMainBg, @NonNull ImageView thirdTriangleBg,
      @NonNull LinearLayout topThreeLayout, @NonNull TextView usernameFirst,
      @NonNull MaterialCardView usernameFirstCard, @NonNull TextView usernameSecond,
      @NonNull MaterialCardView usernameSecondCard, @NonNull TextView usernameThird,
      @NonNull MaterialCardView usernameThirdCard) {
    this.rootView = rootView;
    this.cardViewFirst = cardViewFirst;
    this.cardViewSecond = cardViewSecond;
    this.cardViewThird = cardViewThird;
    this.container = container;
    this.firstBg = firstBg;
    this.firstMainBg = firstMainBg;
    this.firstTriangleBg = firstTriangleBg;
    this.firstTriangleBg2 = firstTriangleBg2;
    this.leaderboardDescCardView = leaderboardDescCardView;
    this.leaderboardDescImage = leaderboardDescImage;
    this.leaderboardList = leaderboardList;
    this.leaderboardText = leaderboardText;
    this.place = place;
    this.placeFirst = placeFirst;
    this.placeThird = placeThird;
    this.pointFirst = pointFirst;
    this.pointSecond = pointSecond;
    this.pointThird = pointThird;
    this.secondBg = secondBg;
    this.secondMainBg = secondMainBg;
    this.secondTriangleBg = secondTriangleBg;
    this.thirdBg = thirdBg;
    this.thirdMainBg = thirdMainBg;
    this.thirdTriangleBg = thirdTriangleBg;
    this.topThreeLayout = topThreeLayout;
    this.usernameFirst = usernameFirst;
    this.usernameFirstCard = usernameFirstCard;
    this.usernameSecond = usernameSecond;
    this.usernameSecondCard = usernameSecondCard;
    this.usernameThird = usernameThird;
    this.usernameThirdCard = usernameThirdCard;
  }

  /**
   * Returns the FrameLayout that was passed to bind, the top of the bound tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShDailyLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the inflated root gets no parent layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShDailyLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root itself rather than the
    // parent, and any attaching is done by addView below. Passing attachToParent true with a null
    // parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_sh_daily_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShDailyLeaderboardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is read after the labeled block to name the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.cardView_first;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has that ID. A view that has the ID but is of another class fails the assignment with
      // ClassCastException instead of returning null.
      CardView cardViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFirst == null) {
        break missingId;
      }

      id = R.id.cardView_second;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecond == null) {
        break missingId;
      }

      id = R.id.cardView_third;
      CardView cardViewThird = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThird == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstBg;
      View firstBg = ViewBindings.findChildViewById(rootView, id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.firstMainBg;
      ConstraintLayout firstMainBg = ViewBindings.findChildViewById(rootView, id);
      if (firstMainBg == null) {
        break missingId;
      }

      id = R.id.firstTriangleBg;
      ImageView firstTriangleBg = ViewBindings.findChildViewById(rootView, id);
      if (firstTriangleBg == null) {
        break missingId;
      }

      id = R.id.firstTriangleBg2;
      ImageView firstTriangleBg2 = ViewBindings.findChildViewById(rootView, id);
      if (firstTriangleBg2 == null) {
        break missingId;
      }

      id = R.id.leaderboardDescCardView;
      MaterialCardView leaderboardDescCardView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardDescCardView == null) {
        break missingId;
      }

      id = R.id.leaderboardDescImage;
      ImageView leaderboardDescImage = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardDescImage == null) {
        break missingId;
      }

      id = R.id.leaderboardList;
      LeaderboardList leaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      id = R.id.leaderboardText;
      TextView leaderboardText = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardText == null) {
        break missingId;
      }

      id = R.id.place;
      ImageView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first absent ID is reported: if both
      // place_first and username_third were missing, the message would name place_first.
      id = R.id.place_first;
      ImageView placeFirst = ViewBindings.findChildViewById(rootView, id);
      if (placeFirst == null) {
        break missingId;
      }

      id = R.id.place_third;
      ImageView placeThird = ViewBindings.findChildViewById(rootView, id);
      if (placeThird == null) {
        break missingId;
      }

      id = R.id.point_first;
      TextView pointFirst = ViewBindings.findChildViewById(rootView, id);
      if (pointFirst == null) {
        break missingId;
      }

      id = R.id.point_second;
      TextView pointSecond = ViewBindings.findChildViewById(rootView, id);
      if (pointSecond == null) {
        break missingId;
      }

      id = R.id.point_third;
      TextView pointThird = ViewBindings.findChildViewById(rootView, id);
      if (pointThird == null) {
        break missingId;
      }

      id = R.id.secondBg;
      View secondBg = ViewBindings.findChildViewById(rootView, id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.secondMainBg;
      ConstraintLayout secondMainBg = ViewBindings.findChildViewById(rootView, id);
      if (secondMainBg == null) {
        break missingId;
      }

      id = R.id.secondTriangleBg;
      ImageView secondTriangleBg = ViewBindings.findChildViewById(rootView, id);
      if (secondTriangleBg == null) {
        break missingId;
      }

      id = R.id.thirdBg;
      View thirdBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdBg == null) {
        break missingId;
      }

      id = R.id.thirdMainBg;
      ConstraintLayout thirdMainBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdMainBg == null) {
        break missingId;
      }

      id = R.id.thirdTriangleBg;
      ImageView thirdTriangleBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdTriangleBg == null) {
        break missingId;
      }

      id = R.id.topThreeLayout;
      LinearLayout topThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (topThreeLayout == null) {
        break missingId;
      }

      id = R.id.username_first;
      TextView usernameFirst = ViewBindings.findChildViewById(rootView, id);
      if (usernameFirst == null) {
        break missingId;
      }

      id = R.id.username_first_card;
      MaterialCardView usernameFirstCard = ViewBindings.findChildViewById(rootView, id);
      if (usernameFirstCard == null) {
        break missingId;
      }

      id = R.id.username_second;
      TextView usernameSecond = ViewBindings.findChildViewById(rootView, id);
      if (usernameSecond == null) {
        break missingId;
      }

      id = R.id.username_second_card;
      MaterialCardView usernameSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (usernameSecondCard == null) {
        break missingId;
      }

      id = R.id.username_third;
      TextView usernameThird = ViewBindings.findChildViewById(rootView, id);
      if (usernameThird == null) {
        break missingId;
      }

      id = R.id.username_third_card;
      MaterialCardView usernameThirdCard = ViewBindings.findChildViewById(rootView, id);
      if (usernameThirdCard == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new FragmentShDailyLeaderboardBinding((FrameLayout) rootView, cardViewFirst,
          cardViewSecond, cardViewThird, container, firstBg, firstMainBg, firstTriangleBg,
          firstTriangleBg2, leaderboardDescCardView, leaderboardDescImage, leaderboardList,
          leaderboardText, place, placeFirst, placeThird, pointFirst, pointSecond, pointThird,
          secondBg, secondMainBg, secondTriangleBg, thirdBg, thirdMainBg, thirdTriangleBg,
          topThreeLayout, usernameFirst, usernameFirstCard, usernameSecond, usernameSecondCard,
          usernameThird, usernameThirdCard);
    }
    // getResourceName gives the full package:type/entry name for the ID held in id, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
