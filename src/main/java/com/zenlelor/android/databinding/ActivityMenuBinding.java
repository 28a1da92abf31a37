/*
 * Holds the typed views of the side menu layout. These are four custom text views, a
 * register/login row, an orders row, a social media frame, two recycler views and the included
 * toolbar binding. The constructor stores each view once and registers the toolbar as a child
 * binding. The static inflate and bind methods create or look up the binding for the activity_menu
 * layout, using DataBindingUtil's default component when none is given.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class ActivityMenuBinding extends ViewDataBinding {
    @NonNull
    public final ApTextView atvContact;
    @NonNull
    public final ApTextView atvCustomerRelations;
    @NonNull
    public final ApTextView atvLogin;
    @NonNull
    public final ApTextView atvStore;
    @NonNull
    public final LinearLayout btnRegisterLogin;
    @NonNull
    public final FrameLayout flSocialMedia;
    @NonNull
    public final LinearLayout llOrders;
    @NonNull
    public final ToolbarbaseBinding menuToolbar;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final RecyclerView rvDynamicLeftMenu;
    /**
     * Parameters follow field names alphabetically rather than slot order; the subclass passes
     * each one from its slot.
     */
    protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApTextView atvContact
        , ApTextView atvCustomerRelations
        , ApTextView atvLogin
        , ApTextView atvStore
        , LinearLayout btnRegisterLogin
        , FrameLayout flSocialMedia
        , LinearLayout llOrders
        , ToolbarbaseBinding menuToolbar
        , RecyclerView rvCategory
        , RecyclerView rvDynamicLeftMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.atvContact = atvContact;
        this.atvCustomerRelations = atvCustomerRelations;
        this.atvLogin = atvLogin;
        this.atvStore = atvStore;
        this.btnRegisterLogin = btnRegisterLogin;
        this.flSocialMedia = flSocialMedia;
        this.llOrders = llOrders;
        this.menuToolbar = menuToolbar;
        // Registered right after assignment so the parent tracks the toolbar before the
        // constructor returns.
        setContainedBinding(this.menuToolbar);
        this.rvCategory = rvCategory;
        this.rvDynamicLeftMenu = rvDynamicLeftMenu;
    }
    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component form with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_menu into root, attaching only when attachToRoot is true, and returns
        // the matching binding.
        return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, null, false, component);
    }
    public static ActivityMenuBinding bind(@NonNull View view) {
        // Uses the default component to bind an already-inflated activity_menu view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for this view and layout id to the menu type.
        return (ActivityMenuBinding)bind(component, view, R.layout.activity_menu);
    }
}
