/*
 * Declares the typed handle for the update-password layout: two password inputs, two buttons,
 * message containers and text views, and the binding of an included general toolbar. Subclasses
 * pass every view into the protected constructor, which keeps them in public final fields and
 * registers the toolbar binding as contained. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_update_password.
 * The deprecated overloads take the binding component explicitly, and the others supply the
 * default one.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;

public abstract class ActivityUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ApEditText aetPassword;

  @NonNull
  public final ApEditText aetPasswordRepeat;

  @NonNull
  public final AppCompatButton btnChangePassword;

  @NonNull
  public final AppCompatButton btnClosePassword;

  @NonNull
  public final LinearLayout llChangePasswordBody;

  @NonNull
  public final LinearLayout llStateMessage;

  /**
   * Although named with an ll prefix, this field is a RelativeLayout, so code expecting a
   * LinearLayout must not cast it.
   */
  @NonNull
  public final RelativeLayout llUpdatePasswordMessage;

  @NonNull
  public final AppCompatTextView tvCloseText;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * This is the included toolbar's own binding, whose fields reach the toolbar's views.
   */
  @NonNull
  public final ToolbarGeneralBinding updatePasswordToolbar;

  /**
   * The arguments must arrive in this order; the subclass casts each slot of its view array to the
   * matching type.
   */
  protected ActivityUpdatePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApEditText aetPassword, ApEditText aetPasswordRepeat,
      AppCompatButton btnChangePassword, AppCompatButton btnClosePassword,
      LinearLayout llChangePasswordBody, LinearLayout llStateMessage,
      RelativeLayout llUpdatePasswordMessage, AppCompatTextView tvCloseText,
      AppCompatTextView tvMessage, ToolbarGeneralBinding updatePasswordToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetPassword = aetPassword;
    this.aetPasswordRepeat = aetPasswordRepeat;
    this.btnChangePassword = btnChangePassword;
    this.btnClosePassword = btnClosePassword;
    this.llChangePasswordBody = llChangePasswordBody;
    this.llStateMessage = llStateMessage;
    this.llUpdatePasswordMessage = llUpdatePasswordMessage;
    this.tvCloseText = tvCloseText;
    this.tvMessage = tvMessage;
    this.updatePasswordToolbar = updatePasswordToolbar;
    // Registers the toolbar binding as a child of this one for binding execution.
    setContainedBinding(this.updatePasswordToolbar);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityUpdatePasswordBinding>inflateInternal(inflater, R.layout.activity_update_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityUpdatePasswordBinding>inflateInternal(inflater, R.layout.activity_update_password, null, false, component);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_update_password, since the binding
    // class is chosen by that layout id.
    return (ActivityUpdatePasswordBinding)bind(component, view, R.layout.activity_update_password);
  }
}
