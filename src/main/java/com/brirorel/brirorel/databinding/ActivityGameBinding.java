/*
 * Holds typed references to the views of the activity_game layout: a ConstraintLayout root holding
 * a bottom navigation bar, a fragment container and a plain View. bind looks up each child by id
 * and throws a NullPointerException naming the first one it cannot find. The inflate overloads
 * build the layout and then pass its root to bind.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brirorel.brirorel.R;

public final class ActivityGameBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as the public rootView field, because bind passes
     * the root in for both.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FragmentContainerView fragmentContainerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View shadowView;

    private ActivityGameBinding(@NonNull ConstraintLayout rootView_, @NonNull BottomNavigationView bottomNavigation,
                                @NonNull FragmentContainerView fragmentContainerView, @NonNull ConstraintLayout rootView,
                                @NonNull View shadowView) {
        this.rootView_ = rootView_;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainerView = fragmentContainerView;
        this.rootView = rootView;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View view) {
        // id is set before each lookup, so the exception after the nested checks names whichever
        // lookup failed.
        int id = R.id.bottomNavigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, id);
        if (bottomNavigation != null) {
            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, id);
            if (fragmentContainerView != null) {
                // The root is not searched for but cast directly, so a root that is not a
                // ConstraintLayout throws ClassCastException here.
                ConstraintLayout rootView2 = (ConstraintLayout) view;
                id = R.id.shadowView;
                View shadowView = ViewBindings.findChildViewById(view, id);
                if (shadowView != null) {
                    return new ActivityGameBinding(rootView2, bottomNavigation, fragmentContainerView,
                            rootView2, shadowView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than the parent, and bind
        // needs that root; attaching is then done by hand, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
