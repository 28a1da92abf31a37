/*
 * Gives typed access to the included toolbar binding and the WebView of
 * R.layout.activity_agreement. Static factories inflate that layout or bind a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to their twins, which let ViewDataBinding create the concrete subclass.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarbaseBinding agreementToolbar;

  @NonNull
  public final WebView webView;

  /**
   * The subclass must pass the toolbar binding first and the WebView second.
   */
  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarbaseBinding agreementToolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementToolbar = agreementToolbar;
    // Registered as contained right after assignment, so rebind requests from the toolbar go
    // through this binding.
    setContainedBinding(this.agreementToolbar);
    this.webView = webView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_agreement, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated root to root at once; false only borrows its layout
    // parameters.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_agreement, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }

  public static ActivityAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAgreementBinding bind(@NonNull View view, Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_agreement.
    return (ActivityAgreementBinding)bind(component, view, R.layout.activity_agreement);
  }
}
