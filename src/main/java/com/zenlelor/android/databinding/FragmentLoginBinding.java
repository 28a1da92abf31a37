/*
 * Gives typed access to ten views of the fragment_login layout: two ApEditText, one ApTextView,
 * two Buttons, an ImageView and four LinearLayouts. A subclass supplies the views through the
 * protected constructor. The static inflate and bind methods create or find that subclass by
 * layout id. Each overload without a component forwards to a deprecated twin, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_login that the code reads, each non-null once bound.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Typed as the custom ApEditText, so the view with this id in fragment_login must be that class
   * or a subclass. Otherwise the cast that feeds this field fails.
   */
  @NonNull
  public final ApEditText aetEmail;

  @NonNull
  public final ApEditText aetPassword;

  @NonNull
  public final ApTextView atvForgotPassword;

  @NonNull
  public final Button btnFacebookLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivPasswordToggle;

  /**
   * The four LinearLayout fields share one type, so nothing but parameter order keeps them apart
   * when they are assigned.
   */
  @NonNull
  public final LinearLayout llLoginErrors;

  @NonNull
  public final LinearLayout llMailError;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final LinearLayout llPasswordError;

  /**
   * Parameters are assigned positionally to the same-named fields. A caller must pass them in
   * declaration order, because swapping the two Buttons or any of the LinearLayouts compiles but
   * mislabels the views.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetEmail,
      ApEditText aetPassword,
      ApTextView atvForgotPassword,
      Button btnFacebookLogin,
      Button btnLogin,
      ImageView ivPasswordToggle,
      LinearLayout llLoginErrors,
      LinearLayout llMailError,
      LinearLayout llPageContainer,
      LinearLayout llPasswordError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetEmail = aetEmail;
    this.aetPassword = aetPassword;
    this.atvForgotPassword = atvForgotPassword;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnLogin = btnLogin;
    this.ivPasswordToggle = ivPasswordToggle;
    this.llLoginErrors = llLoginErrors;
    this.llMailError = llMailError;
    this.llPageContainer = llPageContainer;
    this.llPasswordError = llPasswordError;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only takes its layout
   * parameters from it.
   */
  @NonNull
  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_login and returns the library's binding for it, typed as this
    // class.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the result is detached and not yet laid out in a container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from fragment_login, with the default component.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, Object component) {
    // The cast is valid only when view's hierarchy came from R.layout.fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
