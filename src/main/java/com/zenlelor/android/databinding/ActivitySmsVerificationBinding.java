/*
 * Gives typed access to the activity_sms_verification views: the verify button, the code entry
 * view with its countdown, a state view, two text views and the included toolbar binding. The
 * inflate overloads call ViewDataBinding.inflateInternal and the bind overloads call the library's
 * bind, all keyed by R.layout.activity_sms_verification. DataBindingUtil's default component is
 * used when the caller passes none. Every field is final and set once in the constructor. Only the
 * toolbar is a binding, and it is registered as contained so its rebinds are driven by this
 * binding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zenlelor.android.customviews.StateView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApMasterPassEditTextWithCountDownTimer;

/**
 * Holds the views of R.layout.activity_sms_verification that the code reads, each non-null once bound.
 */
public abstract class ActivitySmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final ApMasterPassEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer;

  @NonNull
  public final ToolbarbaseBinding smsVerificationToolbar;

  @NonNull
  public final StateView svTimeIsUp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVerificationCodeIsNotSended;

  protected ActivitySmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerify,
      ApMasterPassEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer,
      ToolbarbaseBinding smsVerificationToolbar,
      StateView svTimeIsUp,
      TextView tvCancel,
      TextView tvVerificationCodeIsNotSended) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.etSmsCodeViewWithCountDownTimer = etSmsCodeViewWithCountDownTimer;
    this.smsVerificationToolbar = smsVerificationToolbar;
    // Links the toolbar to this binding, so the toolbar's pending updates are executed during this
    // binding's pass rather than on their own.
    setContainedBinding(this.smsVerificationToolbar);
    this.svTimeIsUp = svTimeIsUp;
    this.tvCancel = tvCancel;
    this.tvVerificationCodeIsNotSended = tvVerificationCodeIsNotSended;
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both overloads share one
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_sms_verification, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // This is the same call as the three-argument form, except that the caller chooses the
    // component.
    return ViewDataBinding.<ActivitySmsVerificationBinding>inflateInternal(inflater, R.layout.activity_sms_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_sms_verification, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root view gets no layout parameters from one and stays detached until
    // the caller adds it.
    return ViewDataBinding.<ActivitySmsVerificationBinding>inflateInternal(inflater, R.layout.activity_sms_verification, null, false, component);
  }

  public static ActivitySmsVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySmsVerificationBinding bind(@NonNull View view, Object component) {
    // The layout id picks the binding class that the library instantiates, so the cast matches the
    // returned object.
    return (ActivitySmsVerificationBinding)bind(component, view, R.layout.activity_sms_verification);
  }
}
