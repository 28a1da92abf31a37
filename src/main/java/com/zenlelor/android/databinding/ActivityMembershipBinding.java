/*
 * Holds the typed views of the membership layout: a frame container and an included toolbar
 * binding, each set once by the constructor. The static inflate and bind methods produce instances
 * from the activity_membership layout. The overloads without a component pass DataBindingUtil's
 * default component. The two-argument inflate uses no parent and does not attach.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public abstract class ActivityMembershipBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flMembershipContainer;
    @NonNull
    public final ToolbarbaseBinding membershipToolbar;
    protected ActivityMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flMembershipContainer
        , ToolbarbaseBinding membershipToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMembershipContainer = flMembershipContainer;
        this.membershipToolbar = membershipToolbar;
        // Registers the toolbar as a child binding, so it follows this binding's lifecycle owner
        // and rebind requests.
        setContainedBinding(this.membershipToolbar);
    }
    @NonNull
    public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_membership into root, attaching only when attachToRoot
        // is true, and returns the binding made for it.
        return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, null, false, component);
    }
    public static ActivityMembershipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMembershipBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for view under the activity_membership layout id.
        return (ActivityMembershipBinding)bind(component, view, R.layout.activity_membership);
    }
}
