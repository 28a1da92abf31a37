/*
 * Holds the views of the fragment_change_password layout that have ids as public final fields: two
 * ApEditText inputs, one ApButton, four LinearLayout containers and two AppCompatTextView labels.
 * A concrete subclass finds and casts the views and passes them to the protected constructor.
 * inflate creates a fresh tree from R.layout.fragment_change_password, and bind wraps one already
 * inflated. The component-free overloads forward to the deprecated ones using
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApEditText;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ApEditText aetPassword;

  @NonNull
  public final ApEditText aetPasswordRepeat;

  @NonNull
  public final ApButton btnChangePassword;

  /**
   * The subclass fills this from slot 0, the layout root, so it is the same view as getRoot().
   */
  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangePasswordBody;

  @NonNull
  public final LinearLayout llStateMessage;

  @NonNull
  public final LinearLayout llUpdatePasswordMessage;

  @NonNull
  public final AppCompatTextView tvCloseText;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Each argument is stored unchanged in the field of the same name. The two ApEditText parameters
   * share a type, as do the two AppCompatTextView ones, so swapping either pair in a subclass call
   * still compiles.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetPassword, ApEditText aetPasswordRepeat, ApButton btnChangePassword,
      LinearLayout llChangePassword, LinearLayout llChangePasswordBody,
      LinearLayout llStateMessage, LinearLayout llUpdatePasswordMessage,
      AppCompatTextView tvCloseText, AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetPassword = aetPassword;
    this.aetPasswordRepeat = aetPasswordRepeat;
    this.btnChangePassword = btnChangePassword;
    this.llChangePassword = llChangePassword;
    this.llChangePasswordBody = llChangePasswordBody;
    this.llStateMessage = llStateMessage;
    this.llUpdatePasswordMessage = llUpdatePasswordMessage;
    this.tvCloseText = tvCloseText;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the tree without a parent. The caller must attach it, for
    // example by returning getRoot() from onCreateView.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-type result of ViewDataBinding.bind. The layout id selects which binding to
    // build for view.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
