/*
 * Gives code typed access to the two buttons, the approval container, the web view and the
 * included toolbar of the web view screen. It builds the binding by inflating
 * R.layout.activity_webview or by binding a root view already inflated from it. Every inflate
 * overload funnels into ViewDataBinding.inflateInternal and every bind overload into
 * ViewDataBinding.bind, filling in DataBindingUtil.getDefaultComponent() where no component is
 * passed. The toolbar is held as its own binding and is linked to this one in the constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.activity_webview that the code reads, each non-null once bound.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout rlApproval;

  @NonNull
  public final WebView vwPage;

  /**
   * The included toolbar's binding, through which its own views are reached.
   */
  @NonNull
  public final ToolbarbaseBinding webViewToolbar;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApprove,
      Button btnCancel,
      RelativeLayout rlApproval,
      WebView vwPage,
      ToolbarbaseBinding webViewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.rlApproval = rlApproval;
    this.vwPage = vwPage;
    this.webViewToolbar = webViewToolbar;
    // Links the toolbar binding to this one so rebinds it requests are run from this binding's
    // pass.
    setContainedBinding(this.webViewToolbar);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_webview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; false leaves it detached and uses root
    // only for layout parameters.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_webview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, Object component) {
    // The view is expected to be the root of an activity_webview layout.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
