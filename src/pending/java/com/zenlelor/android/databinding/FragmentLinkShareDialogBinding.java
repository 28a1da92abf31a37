package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
  public final View buttonLinkBack;

  @NonNull
  public final View buttonLinkClose;

  @NonNull
  public final View buttonLinkCopy;

  @NonNull
  public final View buttonLinkOk;

  @NonNull
  public final View imageViewFacebook;

  @NonNull
  public final View imageViewPinterest;

  @NonNull
  public final View imageViewTwitter;

  @NonNull
  public final View imageViewWhatsApp;

  @NonNull
  public final View linkShareContent;

  @NonNull
  public final View linkShareDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View textViewUniqLink;

  @NonNull
  public final TextView tvGoToCollections;

  @NonNull
  public final TextView tvShareWinInfo;

  @NonNull
  public final View webViewLinkShare;

  protected FragmentLinkShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonLinkBack,
      View buttonLinkClose,
      View buttonLinkCopy,
      View buttonLinkOk,
      View imageViewFacebook,
      View imageViewPinterest,
      View imageViewTwitter,
      View imageViewWhatsApp,
      View linkShareContent,
      View linkShareDetail,
      ProgressBar progressBar,
      View textViewUniqLink,
      TextView tvGoToCollections,
      TextView tvShareWinInfo,
      View webViewLinkShare) {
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
    return ViewDataBinding.<FragmentLinkShareDialogBinding>inflateInternal(inflater, R.layout.fragment_link_share_dialog, root, attachToRoot, component);
  }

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

  public static FragmentLinkShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLinkShareDialogBinding bind(@NonNull View view, Object component) {
    return (FragmentLinkShareDialogBinding)bind(component, view, R.layout.fragment_link_share_dialog);
  }
}
