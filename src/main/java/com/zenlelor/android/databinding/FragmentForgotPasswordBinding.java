/*
 * Gives typed access to the fragment_forgot_password views: the mail input, a close text, the send
 * button and four LinearLayout containers. The static inflate and bind methods go through the
 * library with R.layout.fragment_forgot_password. The plain overloads supply
 * DataBindingUtil.getDefaultComponent() before calling the deprecated ones. The implementing class
 * locates the views and passes them to the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_forgot_password that the code reads, each non-null once bound.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ApEditText aetMail;

  @NonNull
  public final ApTextView atvClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout llForgotPassword;

  @NonNull
  public final LinearLayout llForgotPasswordError;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final LinearLayout llSuccessContainer;

  /**
   * Parameters arrive in the order of slots 1 to 7 filled by the implementing class. The four
   * LinearLayout parameters share a type, so reordering them would compile and bind the wrong
   * container.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetMail,
      ApTextView atvClose,
      Button btnSend,
      LinearLayout llForgotPassword,
      LinearLayout llForgotPasswordError,
      LinearLayout llPageContainer,
      LinearLayout llSuccessContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetMail = aetMail;
    this.atvClose = atvClose;
    this.btnSend = btnSend;
    this.llForgotPassword = llForgotPassword;
    this.llForgotPasswordError = llForgotPasswordError;
    this.llPageContainer = llPageContainer;
    this.llSuccessContainer = llSuccessContainer;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root at once; with false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater) {
    // Same as the parentless inflate below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, Object component) {
    // Works only on a view whose layout is fragment_forgot_password, since the library chooses the
    // binding class from that id before this cast.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
