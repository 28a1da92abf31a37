/*
 * Gives typed access to one layout's frame container, progress bar, recycler list and empty-state
 * text view, set once through the constructor. Static factories create a binding either by
 * inflating that layout or by wrapping a view already inflated from it. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated variants, which call
 * ViewDataBinding.inflateInternal or bind with this layout's resource id.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout llChangePassword;
    @NonNull
    public final ProgressBar progressBarNotification;
    @NonNull
    public final RecyclerView rvNotifications;
    @NonNull
    public final AppCompatTextView tvNotfEmptyTitle;
    /**
     * Assigns each view once; since the fields are final, a subclass must pass all four views
     * here.
     */
    protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout llChangePassword, ProgressBar progressBarNotification
        , RecyclerView rvNotifications, AppCompatTextView tvNotfEmptyTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llChangePassword = llChangePassword;
        this.progressBarNotification = progressBarNotification;
        this.rvNotifications = rvNotifications;
        this.tvNotfEmptyTitle = tvNotfEmptyTitle;
    }
    /**
     * Inflates into root only when attachToRoot is true; root may be null.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view
     * itself.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
    }
    /**
     * Wraps an existing view rather than inflating a new tree.
     */
    public static FragmentNotificationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the resolved binding to this type, so the view should come from the notification
        // layout.
        return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
    }
}
