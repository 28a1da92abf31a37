/*
 * Holds typed references to two checkboxes, a button and a linear container from one layout, plus
 * factories that either inflate that layout or wrap an inflated view into a binding. The
 * non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding. A subclass fills every final field once through the
 * constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;

public abstract class FragmentNewsletterBinding extends ViewDataBinding {
    @NonNull
    public final ApCheckBox acbEmailSubscribe;
    @NonNull
    public final ApCheckBox acbSmsSubscribe;
    @NonNull
    public final ApButton apBtnUpdate;
    @NonNull
    public final LinearLayout llStateBody;
    /**
     * Stores each supplied view once; because the fields are final, a binding never switches to
     * different views.
     */
    protected FragmentNewsletterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApCheckBox acbEmailSubscribe, ApCheckBox acbSmsSubscribe, ApButton apBtnUpdate
        , LinearLayout llStateBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acbEmailSubscribe = acbEmailSubscribe;
        this.acbSmsSubscribe = acbSmsSubscribe;
        this.apBtnUpdate = apBtnUpdate;
        this.llStateBody = llStateBody;
    }
    /**
     * Delegates with the default component, adding the inflated tree to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsletterBinding>inflateInternal(inflater, R.layout.fragment_newsletter, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller places the returned root
     * view.
     */
    @NonNull
    public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsletterBinding>inflateInternal(inflater, R.layout.fragment_newsletter, null, false, component);
    }
    /**
     * Wraps an existing view rather than inflating; the result is cast to this binding type, so
     * the view should come from the newsletter layout.
     */
    public static FragmentNewsletterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsletterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewsletterBinding)bind(component, view, R.layout.fragment_newsletter);
    }
}
