/*
 * Exposes one layout's views as typed fields: an email edit text, a button, two checkboxes, two
 * linear containers and a text view. Static factories either inflate that layout or wrap an
 * already inflated view. Calls without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which create the concrete binding through ViewDataBinding. The constructor
 * sets every field once, so the views a binding points to never change.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;

public abstract class FragmentNotRegisterBinding extends ViewDataBinding {
    @NonNull
    public final ApEditText aetMail;
    @NonNull
    public final ApButton btnGuestLogin;
    @NonNull
    public final ApCheckBox chknNwsletterEmail;
    @NonNull
    public final ApCheckBox chknNwsletterKvkk;
    @NonNull
    public final LinearLayout llErrorContainer;
    @NonNull
    public final LinearLayout llPageContainer;
    @NonNull
    public final TextView tvKvkk;
    /**
     * Parameters come in name order; the sixth, llPageContainer, receives the layout's root from
     * the implementing subclass.
     */
    protected FragmentNotRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApEditText aetMail, ApButton btnGuestLogin, ApCheckBox chknNwsletterEmail
        , ApCheckBox chknNwsletterKvkk, LinearLayout llErrorContainer, LinearLayout llPageContainer
        , TextView tvKvkk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aetMail = aetMail;
        this.btnGuestLogin = btnGuestLogin;
        this.chknNwsletterEmail = chknNwsletterEmail;
        this.chknNwsletterKvkk = chknNwsletterKvkk;
        this.llErrorContainer = llErrorContainer;
        this.llPageContainer = llPageContainer;
        this.tvKvkk = tvKvkk;
    }
    /**
     * root may be null; with attachToRoot true the inflated tree is added to it, as LayoutInflater
     * does.
     */
    @NonNull
    public static FragmentNotRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotRegisterBinding>inflateInternal(inflater, R.layout.fragment_not_register, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, leaving placement to the caller.
     */
    @NonNull
    public static FragmentNotRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotRegisterBinding>inflateInternal(inflater, R.layout.fragment_not_register, null, false, component);
    }
    /**
     * Binds a view that is already inflated instead of creating a new tree.
     */
    public static FragmentNotRegisterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so the view should come from the matching
        // layout.
        return (FragmentNotRegisterBinding)bind(component, view, R.layout.fragment_not_register);
    }
}
