/*
 * Gives typed access to the seventeen child views of the fragment_game_detail layout, which range
 * from the back, play and leaderboard cards to a scroll view and two plain View entries. The
 * inflate overloads create the layout and hand its root to bind. bind looks up each child by ID in
 * a fixed order and builds the binding only when every lookup succeeds; otherwise it throws an
 * exception naming the missing ID. The root is held in a private field and exposed only through
 * getRoot.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brirorel.brirorel.R;

public final class FragmentGameDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final MaterialCardView backIcon;

    @NonNull public final ImageView backIconImage;

    @NonNull public final ImageView gameImage;

    @NonNull public final MaterialCardView imageCard;

    @NonNull public final TextView infoText;

    @NonNull public final MaterialCardView leaderboardButton;

    @NonNull public final TextView leaderboardText;

    @NonNull public final MaterialCardView playButton;

    @NonNull public final TextView playText;

    @NonNull public final ScrollView scrollView;

    /**
     * This field is typed only as View, so callers get no subclass-specific methods, and bind
     * accepts any view that carries the separator ID.
     */
    @NonNull public final View separator;

    @NonNull public final ImageView smallImage;

    @NonNull public final MaterialCardView smallImageContainer;

    @NonNull public final TextView subtitleText;

    @NonNull public final MaterialCardView titleContainer;

    @NonNull public final TextView titleText;

    /**
     * This plain View is looked up last in bind, so when several children are absent, an earlier
     * one is the ID that gets reported.
     */
    @NonNull
    public final View view;

    /**
     * The constructor is private, so instances come only from bind, which ensures every argument
     * is non-null. The argument order must match the call at the end of bind, because many
     * parameters share a type and a swap would still compile.
     */
    private FragmentGameDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView backIcon, @NonNull ImageView backIconImage,
        @NonNull ImageView gameImage, @NonNull MaterialCardView imageCard,
        @NonNull TextView infoText, @NonNull MaterialCardView leaderboardButton,
        @NonNull TextView leaderboardText, @NonNull MaterialCardView playButton,
        @NonNull TextView playText, @NonNull ScrollView scrollView, @NonNull View separator,
        @NonNull ImageView smallImage, @NonNull MaterialCardView smallImageContainer,
        @NonNull TextView subtitleText, @NonNull MaterialCardView titleContainer,
        @NonNull TextView titleText, @NonNull View view) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.backIconImage = backIconImage;
        this.gameImage = gameImage;
        this.imageCard = imageCard;
        this.infoText = infoText;
        this.leaderboardButton = leaderboardButton;
        this.leaderboardText = leaderboardText;
        this.playButton = playButton;
        this.playText = playText;
        this.scrollView = scrollView;
        this.separator = separator;
        this.smallImage = smallImage;
        this.smallImageContainer = smallImageContainer;
        this.subtitleText = subtitleText;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, which for inflated instances is the view created from
        // fragment_game_detail.
        return rootView;
    }

    @NonNull
    public static FragmentGameDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it holds the ID that was not
        // found. For example, if gameImage is absent, the backIcon and backIconImage lookups
        // succeed, id is left as R.id.gameImage, and the exception names that resource.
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

            id = R.id.gameImage;
            ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
            if (gameImage == null) {
                break missingId;
            }

            id = R.id.imageCard;
            MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.leaderboardButton;
            MaterialCardView leaderboardButton = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardButton == null) {
                break missingId;
            }

            id = R.id.leaderboardText;
            TextView leaderboardText = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardText == null) {
                break missingId;
            }

            id = R.id.playButton;
            MaterialCardView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.playText;
            TextView playText = ViewBindings.findChildViewById(rootView, id);
            if (playText == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The resource ID here is snake_case while the field is camelCase, so this R.id name
            // must track the layout's ID rather than the field name.
            id = R.id.small_image;
            ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
            if (smallImage == null) {
                break missingId;
            }

            id = R.id.small_image_container;
            MaterialCardView smallImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (smallImageContainer == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            MaterialCardView titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast only after all seventeen lookups pass, so a root that is not a
            // ConstraintLayout but has every child fails here with ClassCastException.
            return new FragmentGameDetailBinding((ConstraintLayout) rootView, backIcon,
                backIconImage, gameImage, imageCard, infoText, leaderboardButton, leaderboardText,
                playButton, playText, scrollView, separator, smallImage, smallImageContainer,
                subtitleText, titleContainer, titleText, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that handle layout
        // mismatches must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater create layout parameters from it.
        // Attaching is done by addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_game_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child is missing it still throws, even though
        // the root has already been added to parent.
        return bind(root);
    }
}
