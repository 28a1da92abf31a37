/*
 * Holds typed references to twenty-eight child views of the fragment_info layout, plus its
 * ConstraintLayout root. The children include back controls, a logo, title texts, a play button
 * and three parallel groups: unprefixed, play-prefixed and win-prefixed. Each group is made of a
 * card, a step frame with its text, a title text, a description text and an information
 * LinearLayout. The inflate overloads create the layout and pass its root to bind. bind finds
 * every child by ID and either builds the binding or throws, naming the first ID it could not
 * find.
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

public final class FragmentInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final ImageView backIconImage;

    @NonNull public final LinearLayout backLayout;

    @NonNull public final TextView backText;

    @NonNull public final ImageView brandLogo;

    /**
     * This is the first of the six unprefixed group fields. Their play- and win-prefixed
     * counterparts use the same view types, so code that fills one group can be mirrored for the
     * others.
     */
    @NonNull public final MaterialCardView cardView;

    @NonNull public final TextView descText;

    /**
     * This LinearLayout is required like every other child; any children it has are not bound here
     * and must be reached through it.
     */
    @NonNull public final LinearLayout infoList;

    @NonNull public final LinearLayout informationLayout;

    /**
     * The name keeps its capital L to match R.id.pLayInformationLayout, so the field and the ID
     * must change together.
     */
    @NonNull
    public final LinearLayout pLayInformationLayout;

    /**
     * This is a plain CardView, not a MaterialCardView like the three group cards, so methods
     * specific to Material cards are not available on it.
     */
    @NonNull public final CardView playButton;

    @NonNull public final ImageView playButtonImage;

    @NonNull public final MaterialCardView playCardView;

    @NonNull public final TextView playDescText;

    @NonNull public final FrameLayout playStepLayout;

    @NonNull public final TextView playStepText;

    @NonNull public final TextView playText;

    @NonNull public final TextView playTitleText;

    @NonNull
    public final CardView shadowView;

    @NonNull public final FrameLayout stepLayout;

    @NonNull public final TextView stepText;

    @NonNull public final TextView title;

    @NonNull public final TextView titleText;

    @NonNull public final MaterialCardView winCardView;

    @NonNull public final TextView winDescText;

    @NonNull
    public final LinearLayout winInformationLayout;

    @NonNull public final FrameLayout winStepLayout;

    @NonNull public final TextView winStepText;

    @NonNull public final TextView winTitleText;

    /**
     * The constructor is private, and bind is its only caller. It takes twenty-nine arguments,
     * many of which share a type, so the order here must match that call exactly or views would be
     * swapped without a compile error.
     */
    private FragmentInfoBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView backIconImage, @NonNull LinearLayout backLayout,
        @NonNull TextView backText, @NonNull ImageView brandLogo,
        @NonNull MaterialCardView cardView, @NonNull TextView descText,
        @NonNull LinearLayout infoList, @NonNull LinearLayout informationLayout,
        @NonNull LinearLayout pLayInformationLayout, @NonNull CardView playButton,
        @NonNull ImageView playButtonImage, @NonNull MaterialCardView playCardView,
        @NonNull TextView playDescText, @NonNull FrameLayout playStepLayout,
        @NonNull TextView playStepText, @NonNull TextView playText, @NonNull TextView playTitleText,
        @NonNull CardView shadowView,
        @NonNull FrameLayout stepLayout, @NonNull TextView stepText, @NonNull TextView title,
        @NonNull TextView titleText, @NonNull MaterialCardView winCardView,
        @NonNull TextView winDescText, @NonNull LinearLayout winInformationLayout,
        @NonNull FrameLayout winStepLayout,
        @NonNull TextView winStepText, @NonNull TextView winTitleText) {
        this.rootView = rootView;
        this.backIconImage = backIconImage;
        this.backLayout = backLayout;
        this.backText = backText;
        this.brandLogo = brandLogo;
        this.cardView = cardView;
        this.descText = descText;
        this.infoList = infoList;
        this.informationLayout = informationLayout;
        this.pLayInformationLayout = pLayInformationLayout;
        this.playButton = playButton;
        this.playButtonImage = playButtonImage;
        this.playCardView = playCardView;
        this.playDescText = playDescText;
        this.playStepLayout = playStepLayout;
        this.playStepText = playStepText;
        this.playText = playText;
        this.playTitleText = playTitleText;
        this.shadowView = shadowView;
        this.stepLayout = stepLayout;
        this.stepText = stepText;
        this.title = title;
        this.titleText = titleText;
        this.winCardView = winCardView;
        this.winDescText = winDescText;
        this.winInformationLayout = winInformationLayout;
        this.winStepLayout = winStepLayout;
        this.winStepText = winStepText;
        this.winTitleText = winTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received; the instance never replaces it.
        return rootView;
    }

    @NonNull
    public static FragmentInfoBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so a break leaves it naming the missing view.
        // For example, if backIconImage through descText are found but infoList is absent, the
        // block breaks after the seventh lookup and the exception names infoList's resource.
        missingId: {
            id = R.id.backIconImage;
            // The result is assigned to the declared type, so a layout element that has this ID
            // but a different class fails with ClassCastException, not with the missing-ID
            // exception.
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

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.infoList;
            LinearLayout infoList = ViewBindings.findChildViewById(rootView, id);
            if (infoList == null) {
                break missingId;
            }

            id = R.id.informationLayout;
            LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
            if (informationLayout == null) {
                break missingId;
            }

            // The lookups run in the same order as the field declarations, so the first absent ID
            // in that order is the one reported.
            id = R.id.pLayInformationLayout;
            LinearLayout pLayInformationLayout = ViewBindings.findChildViewById(rootView, id);
            if (pLayInformationLayout == null) {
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

            id = R.id.playCardView;
            MaterialCardView playCardView = ViewBindings.findChildViewById(rootView, id);
            if (playCardView == null) {
                break missingId;
            }

            id = R.id.playDescText;
            TextView playDescText = ViewBindings.findChildViewById(rootView, id);
            if (playDescText == null) {
                break missingId;
            }

            id = R.id.playStepLayout;
            FrameLayout playStepLayout = ViewBindings.findChildViewById(rootView, id);
            if (playStepLayout == null) {
                break missingId;
            }

            id = R.id.playStepText;
            TextView playStepText = ViewBindings.findChildViewById(rootView, id);
            if (playStepText == null) {
                break missingId;
            }

            id = R.id.playText;
            TextView playText = ViewBindings.findChildViewById(rootView, id);
            if (playText == null) {
                break missingId;
            }

            id = R.id.playTitleText;
            TextView playTitleText = ViewBindings.findChildViewById(rootView, id);
            if (playTitleText == null) {
                break missingId;
            }

            // shadowView is required like every other child; a layout without it makes bind throw
            // before winTitleText and the other later IDs are checked.
            id = R.id.shadowView;
            CardView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.stepLayout;
            FrameLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepLayout == null) {
                break missingId;
            }

            id = R.id.stepText;
            TextView stepText = ViewBindings.findChildViewById(rootView, id);
            if (stepText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.winCardView;
            MaterialCardView winCardView = ViewBindings.findChildViewById(rootView, id);
            if (winCardView == null) {
                break missingId;
            }

            id = R.id.winDescText;
            TextView winDescText = ViewBindings.findChildViewById(rootView, id);
            if (winDescText == null) {
                break missingId;
            }

            id = R.id.winInformationLayout;
            LinearLayout winInformationLayout = ViewBindings.findChildViewById(rootView, id);
            if (winInformationLayout == null) {
                break missingId;
            }

            id = R.id.winStepLayout;
            FrameLayout winStepLayout = ViewBindings.findChildViewById(rootView, id);
            if (winStepLayout == null) {
                break missingId;
            }

            id = R.id.winStepText;
            TextView winStepText = ViewBindings.findChildViewById(rootView, id);
            if (winStepText == null) {
                break missingId;
            }

            id = R.id.winTitleText;
            TextView winTitleText = ViewBindings.findChildViewById(rootView, id);
            if (winTitleText == null) {
                break missingId;
            }

            // The root is cast only after all twenty-eight lookups succeed, so a root that is not
            // a ConstraintLayout then fails with ClassCastException rather than the missing-ID
            // message.
            return new FragmentInfoBinding((ConstraintLayout) rootView, backIconImage, backLayout,
                backText, brandLogo, cardView, descText, infoList, informationLayout,
                pLayInformationLayout, playButton, playButtonImage, playCardView, playDescText,
                playStepLayout, playStepText, playText, playTitleText,
                shadowView, stepLayout, stepText, title, titleText, winCardView, winDescText,
                winInformationLayout, winStepLayout, winStepText, winTitleText);
        }
        // This is reached only through a break; getResourceName expands the integer id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException, so callers must catch that type
        // to handle a layout that does not match.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the root has no layout
        // parameters derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so that the inflater returns the layout root itself rather
        // than the parent; attachment is done by addView below.
        View root = inflater.inflate(R.layout.fragment_info, parent, false);
        if (attachToParent) {
            // This throws NullPointerException if attachToParent is true while parent is null, so
            // callers that request attachment must supply a parent.
            parent.addView(root);
        }
        // Binding happens after attachment, so if a child is missing, the root stays in parent
        // even though the exception propagates.
        return bind(root);
    }
}
