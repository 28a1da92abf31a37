/*
 * Holds typed references to the views of the fragment_game layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each required child by ID and constructs the instance only when all of them are
 * present. bind can also be called directly on a view that is already inflated. The instance does
 * not change after construction, and the root is exposed through both getRoot and the public
 * rootView field, which hold the same ConstraintLayout.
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
import com.brirorel.brirorel.ui.components.games.GameListView;

public final class FragmentGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * This is the same object as rootView_, because bind passes the cast root for both parameters,
     * so this field and getRoot() always agree.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final ImageView backIconImage;

    @NonNull public final LinearLayout backLayout;

    @NonNull public final TextView backText;

    @NonNull public final ImageView brandLogo;

    @NonNull public final GameListView gameList;

    @NonNull
    public final CardView shadowView;

    @NonNull
    public final TextView title;

    private FragmentGameBinding(@NonNull ConstraintLayout rootView_,
        @NonNull ImageView backIconImage, @NonNull LinearLayout backLayout,
        @NonNull TextView backText, @NonNull ImageView brandLogo,
        @NonNull GameListView gameList,
        @NonNull ConstraintLayout rootView, @NonNull CardView shadowView,
        @NonNull TextView title) {
        this.rootView_ = rootView_;
        this.backIconImage = backIconImage;
        this.backLayout = backLayout;
        this.backText = backText;
        this.brandLogo = brandLogo;
        this.gameList = gameList;
        this.rootView = rootView;
        this.shadowView = shadowView;
        this.title = title;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentGameBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break out of this labeled block leaves id
        // naming the first child not found, and the throw below reports that name. The order of
        // lookups therefore decides which view is reported when several are absent.
        missingId: {
            id = R.id.backIconImage;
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

            id = R.id.gameList;
            GameListView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            // The cast comes after the first five lookups. A root that lacks one of those five
            // fails with the missing-ID exception; a root that has all five but is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

            return new FragmentGameBinding(rootView_, backIconImage, backLayout,
                backText, brandLogo, gameList, rootView_, shadowView, title);
        }
        // This is reached only through a break; getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout parameters. The
        // view is added separately below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
