/*
 * Holds typed references to the views of the fragment_daily_leaderboard layout, whose root is a
 * FrameLayout. The layout holds a leaderboard list, a description card with text, and three
 * parallel sets of card, backgrounds, triangle images, point text and username text with card, one
 * set for each of first, second and third place. bind resolves every child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so an instance exists only
 * when all views are present. The inflate overloads create the layout and pass its root to bind,
 * and getRoot returns that root.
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

public final class FragmentDailyLeaderboardBinding implements ViewBinding {
    /**
     * The root view handed to bind, cast to FrameLayout; unlike ActivityGameBinding, this class
     * keeps no separate public alias of it.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Card views for the three ranked slots; the layout ids use snake case, e.g. cardView_first,
     * while the fields are camel case.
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
     * Per-place backgrounds: a plain View, a ConstraintLayout and triangle ImageViews; only the
     * first place has a second triangle image.
     */
    @NonNull
    public final View firstBg;
    @NonNull
    public final ConstraintLayout firstMainBg;
    @NonNull
    public final ImageView firstTriangleBg;
    @NonNull
    public final ImageView firstTriangleBg2;
    /**
     * Description area: a MaterialCardView and an ImageView, with the leaderboardText TextView
     * alongside.
     */
    @NonNull
    public final MaterialCardView leaderboardDescCardView;
    @NonNull
    public final ImageView leaderboardDescImage;
    /**
     * A custom view type, so the layout must declare exactly this class under this id; otherwise
     * the typed assignment in bind throws ClassCastException rather than reporting a missing view.
     */
    @NonNull
    public final LeaderboardList leaderboardList;
    @NonNull
    public final TextView leaderboardText;
    @NonNull
    public final ImageView place;
    @NonNull
    public final ImageView placeFirst;
    @NonNull
    public final ImageView placeThird;
    /**
     * Point labels for the three places, bound from point_first, point_second and point_third.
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
     * Each place has a TextView plus a MaterialCardView bound from the same id with a _card
     * suffix, e.g. username_first and username_first_card.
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

    private FragmentDailyLeaderboardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewFirst,
                                            @NonNull CardView cardViewSecond, @NonNull CardView cardViewThird,
                                            @NonNull ConstraintLayout container, @NonNull View firstBg,
                                            @NonNull ConstraintLayout firstMainBg, @NonNull ImageView firstTriangleBg,
                                            @NonNull ImageView firstTriangleBg2, @NonNull MaterialCardView leaderboardDescCardView,
                                            @NonNull ImageView leaderboardDescImage, @NonNull LeaderboardList leaderboardList,
                                            @NonNull TextView leaderboardText, @NonNull ImageView place,
                                            @NonNull ImageView placeFirst, @NonNull ImageView placeThird,
                                            @NonNull TextView pointFirst, @NonNull TextView pointSecond,
                                            @NonNull TextView pointThird, @NonNull View secondBg,
                                            @NonNull ConstraintLayout secondMainBg, @NonNull ImageView secondTriangleBg,
                                            @NonNull View thirdBg, @NonNull ConstraintLayout thirdMainBg,
                                            @NonNull ImageView thirdTriangleBg, @NonNull LinearLayout topThreeLayout,
                                            @NonNull TextView usernameFirst, @NonNull MaterialCardView usernameFirstCard,
                                            @NonNull TextView usernameSecond, @NonNull MaterialCardView usernameSecondCard,
                                            @NonNull TextView usernameThird, @NonNull MaterialCardView usernameThirdCard) {
        // Plain field copies; no view is touched or configured during construction.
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
     * Returns the FrameLayout root that bind received, as the ViewBinding contract requires.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyLeaderboardBinding bind(@NonNull View view) {
        // Declared outside the labeled block so its last value survives the break and reaches the
        // exception message.
        int id;
        // Any missing child view leaves this block with its id set, for the error below
        missingId: {
            // Lookups run in a fixed order and each one sets id before it searches, so when
            // several views are missing only the first in this order is reported; e.g. if both
            // container and leaderboardList are absent, the message names container.
            id = R.id.cardView_first;
            // findChildViewById searches the root's descendants and returns null when none has
            // this id; the result is cast to the declared variable type.
            CardView cardViewFirst = ViewBindings.findChildViewById(view, id);
            if (cardViewFirst == null) {
                // Leaves the labeled block at once, skipping the remaining lookups and the return.
                break missingId;
            }
            id = R.id.cardView_second;
            CardView cardViewSecond = ViewBindings.findChildViewById(view, id);
            if (cardViewSecond == null) {
                break missingId;
            }
            id = R.id.cardView_third;
            CardView cardViewThird = ViewBindings.findChildViewById(view, id);
            if (cardViewThird == null) {
                break missingId;
            }
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.firstBg;
            View firstBg = ViewBindings.findChildViewById(view, id);
            if (firstBg == null) {
                break missingId;
            }
            id = R.id.firstMainBg;
            ConstraintLayout firstMainBg = ViewBindings.findChildViewById(view, id);
            if (firstMainBg == null) {
                break missingId;
            }
            id = R.id.firstTriangleBg;
            ImageView firstTriangleBg = ViewBindings.findChildViewById(view, id);
            if (firstTriangleBg == null) {
                break missingId;
            }
            // This second triangle image belongs to the first place only; the second and third
            // places each have one triangle image.
            id = R.id.firstTriangleBg2;
            ImageView firstTriangleBg2 = ViewBindings.findChildViewById(view, id);
            if (firstTriangleBg2 == null) {
                break missingId;
            }
            id = R.id.leaderboardDescCardView;
            MaterialCardView leaderboardDescCardView = ViewBindings.findChildViewById(view, id);
            if (leaderboardDescCardView == null) {
                break missingId;
            }
            id = R.id.leaderboardDescImage;
            ImageView leaderboardDescImage = ViewBindings.findChildViewById(view, id);
            if (leaderboardDescImage == null) {
                break missingId;
            }
            id = R.id.leaderboardList;
            // The result must be a LeaderboardList; a different view class under this id throws
            // ClassCastException instead of being reported as missing.
            LeaderboardList leaderboardList = ViewBindings.findChildViewById(view, id);
            if (leaderboardList == null) {
                break missingId;
            }
            id = R.id.leaderboardText;
            TextView leaderboardText = ViewBindings.findChildViewById(view, id);
            if (leaderboardText == null) {
                break missingId;
            }
            id = R.id.place;
            ImageView place = ViewBindings.findChildViewById(view, id);
            if (place == null) {
                break missingId;
            }
            id = R.id.place_first;
            ImageView placeFirst = ViewBindings.findChildViewById(view, id);
            if (placeFirst == null) {
                break missingId;
            }
            id = R.id.place_third;
            ImageView placeThird = ViewBindings.findChildViewById(view, id);
            if (placeThird == null) {
                break missingId;
            }
            // Point labels come before the background views in lookup order, so a layout missing
            // both reports a point id.
            id = R.id.point_first;
            TextView pointFirst = ViewBindings.findChildViewById(view, id);
            if (pointFirst == null) {
                break missingId;
            }
            id = R.id.point_second;
            TextView pointSecond = ViewBindings.findChildViewById(view, id);
            if (pointSecond == null) {
                break missingId;
            }
            id = R.id.point_third;
            TextView pointThird = ViewBindings.findChildViewById(view, id);
            if (pointThird == null) {
                break missingId;
            }
            id = R.id.secondBg;
            View secondBg = ViewBindings.findChildViewById(view, id);
            if (secondBg == null) {
                break missingId;
            }
            id = R.id.secondMainBg;
            ConstraintLayout secondMainBg = ViewBindings.findChildViewById(view, id);
            if (secondMainBg == null) {
                break missingId;
            }
            id = R.id.secondTriangleBg;
            ImageView secondTriangleBg = ViewBindings.findChildViewById(view, id);
            if (secondTriangleBg == null) {
                break missingId;
            }
            id = R.id.thirdBg;
            View thirdBg = ViewBindings.findChildViewById(view, id);
            if (thirdBg == null) {
                break missingId;
            }
            id = R.id.thirdMainBg;
            ConstraintLayout thirdMainBg = ViewBindings.findChildViewById(view, id);
            if (thirdMainBg == null) {
                break missingId;
            }
            id = R.id.thirdTriangleBg;
            ImageView thirdTriangleBg = ViewBindings.findChildViewById(view, id);
            if (thirdTriangleBg == null) {
                break missingId;
            }
            // topThreeLayout is as mandatory as the per-place views; removing it from the layout
            // makes every bind call fail, not just this field.
            id = R.id.topThreeLayout;
            LinearLayout topThreeLayout = ViewBindings.findChildViewById(view, id);
            if (topThreeLayout == null) {
                break missingId;
            }
            id = R.id.username_first;
            TextView usernameFirst = ViewBindings.findChildViewById(view, id);
            if (usernameFirst == null) {
                break missingId;
            }
            id = R.id.username_first_card;
            MaterialCardView usernameFirstCard = ViewBindings.findChildViewById(view, id);
            if (usernameFirstCard == null) {
                break missingId;
            }
            id = R.id.username_second;
            TextView usernameSecond = ViewBindings.findChildViewById(view, id);
            if (usernameSecond == null) {
                break missingId;
            }
            id = R.id.username_second_card;
            MaterialCardView usernameSecondCard = ViewBindings.findChildViewById(view, id);
            if (usernameSecondCard == null) {
                break missingId;
            }
            id = R.id.username_third;
            TextView usernameThird = ViewBindings.findChildViewById(view, id);
            if (usernameThird == null) {
                break missingId;
            }
            // Last lookup; reaching the return below means all 31 children were found.
            id = R.id.username_third_card;
            MaterialCardView usernameThirdCard = ViewBindings.findChildViewById(view, id);
            if (usernameThirdCard == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only here, after all lookups succeed, so a root of
            // another type still fails on missing ids first and otherwise throws
            // ClassCastException.
            return new FragmentDailyLeaderboardBinding((FrameLayout) view, cardViewFirst, cardViewSecond,
                    cardViewThird, container, firstBg, firstMainBg, firstTriangleBg, firstTriangleBg2,
                    leaderboardDescCardView, leaderboardDescImage, leaderboardList, leaderboardText, place,
                    placeFirst, placeThird, pointFirst, pointSecond, pointThird, secondBg, secondMainBg,
                    secondTriangleBg, thirdBg, thirdMainBg, thirdTriangleBg, topThreeLayout, usernameFirst,
                    usernameFirstCard, usernameSecond, usernameSecondCard, usernameThird, usernameThirdCard);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name, e.g. one ending in cardView_second, so the message shows the name rather
        // than a number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentDailyLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root rather than the
        // parent, which bind and the FrameLayout cast need; a non-null parent still supplies the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_daily_leaderboard, parent, false);
        // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
