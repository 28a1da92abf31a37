/*
 * Gives typed access to fifteen views of the fragment_link_share_dialog layout. A subclass passes
 * each view into the protected constructor, which stores it in a final field. The static inflate
 * and bind methods build or look up that subclass through the ViewDataBinding machinery. Each
 * overload without a component argument forwards to a deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). Each binding instance keeps only the view references it
 * was given.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.fragment_link_share_dialog that the code reads, each non-null once bound.
 */
public abstract class FragmentLinkShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLinkBack;

  @NonNull
  public final Button buttonLinkClose;

  @NonNull
  public final Button buttonLinkCopy;

  @NonNull
  public final Button buttonLinkOk;

  @NonNull
  public final ImageView imageViewFacebook;

  @NonNull
  public final ImageView imageViewPinterest;

  @NonNull
  public final ImageView imageViewTwitter;

  @NonNull
  public final ImageView imageViewWhatsApp;

  /**
   * Declared as plain View rather than a layout subclass, so callers reach only View methods on it
   * without a cast. The same holds for linkShareDetail below.
   */
  @NonNull
  public final View linkShareContent;

  @NonNull
  public final View linkShareDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewUniqLink;

  @NonNull
  public final TextView tvGoToCollections;

  @NonNull
  public final TextView tvShareWinInfo;

  @NonNull
  public final WebView webViewLinkShare;

  /**
   * The views after _localFieldCount arrive in a fixed order, and each is stored in the field of
   * the same name. A subclass must pass them in exactly this order. Swapping two of the same type,
   * such as two of the four Buttons, would still compile but leave each field pointing at the
   * wrong view. _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected FragmentLinkShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLinkBack,
      Button buttonLinkClose,
      Button buttonLinkCopy,
      Button buttonLinkOk,
      ImageView imageViewFacebook,
      ImageView imageViewPinterest,
      ImageView imageViewTwitter,
      ImageView imageViewWhatsApp,
      View linkShareContent,
      View linkShareDetail,
      ProgressBar progressBar,
      TextView textViewUniqLink,
      TextView tvGoToCollections,
      TextView tvShareWinInfo,
      WebView webViewLinkShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLinkBack = buttonLinkBack;
    this.buttonLinkClose = buttonLinkClose;
    this.buttonLinkCopy = buttonLinkCopy;
    this.buttonLinkOk = buttonLinkOk;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewPinterest = imageViewPinterest;
    this.imageViewTwitter = imageViewTwitter;
    this.imageViewWhatsApp = imageViewWhatsApp;
    this.linkShareContent = linkShareContent;
    this.linkShareDetail = linkShareDetail;
    this.progressBar = progressBar;
    this.textViewUniqLink = textViewUniqLink;
    this.tvGoToCollections = tvGoToCollections;
    this.tvShareWinInfo = tvShareWinInfo;
    this.webViewLinkShare = webViewLinkShare;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated hierarchy is added to root. With
   * false, root only supplies layout parameters. The default component may be null when none has
   * been set.
   */
  @NonNull
  public static FragmentLinkShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_link_share_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLinkShareDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_link_share_dialog and returns the binding the
    // data binding library creates for it. The explicit type argument types the result as this
    // class.
    return ViewDataBinding.<FragmentLinkShareDialogBinding>inflateInternal(inflater, R.layout.fragment_link_share_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned hierarchy is detached until someone adds it to a
   * container.
   */
  @NonNull
  public static FragmentLinkShareDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_link_share_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLinkShareDialogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentLinkShareDialogBinding>inflateInternal(inflater, R.layout.fragment_link_share_dialog, null, false, component);
  }

  /**
   * Binds a view that already holds this layout's hierarchy, such as one inflated elsewhere, using
   * the default component.
   */
  public static FragmentLinkShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLinkShareDialogBinding bind(@NonNull View view, Object component) {
    // The layout id tells the library which binding to build or return for the view. The cast
    // holds only when view came from R.layout.fragment_link_share_dialog.
    return (FragmentLinkShareDialogBinding)bind(component, view, R.layout.fragment_link_share_dialog);
  }
}
