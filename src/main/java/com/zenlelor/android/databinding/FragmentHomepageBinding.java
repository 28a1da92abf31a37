/*
 * Exposes the homepage views as final fields: a campaign text, a banner container, the page
 * container, a story RecyclerView, the ApLoopViewPager banner and a PageIndicatorView. Static
 * helpers inflate or bind fragment_homepage through the library. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and call the deprecated form. The implementing
 * class finds the views and passes them, already cast, to the protected constructor.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.fragment_homepage that the code reads, each non-null once bound.
 */
public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final ApTextView atvCampaignText;

  @NonNull
  public final LinearLayout llBannerContainer;

  @NonNull
  public final RelativeLayout rlHomepageContainer;

  @NonNull
  public final RecyclerView rvStoryBanner;

  @NonNull
  public final com.zenlelor.android.customcomponents.ApLoopViewPager vpBanner;

  /**
   * Comes from the com.rd indicator library rather than this app's own components.
   */
  @NonNull
  public final com.rd.PageIndicatorView vpDots;

  /**
   * Parameters line up with bindings[1] to bindings[6] in the implementing class, sorted by id
   * name; changing this order requires changing those casts too.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApTextView atvCampaignText,
      LinearLayout llBannerContainer,
      RelativeLayout rlHomepageContainer,
      RecyclerView rvStoryBanner,
      com.zenlelor.android.customcomponents.ApLoopViewPager vpBanner,
      com.rd.PageIndicatorView vpDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvCampaignText = atvCampaignText;
    this.llBannerContainer = llBannerContainer;
    this.rlHomepageContainer = rlHomepageContainer;
    this.rvStoryBanner = rvStoryBanner;
    this.vpBanner = vpBanner;
    this.vpDots = vpDots;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree joins root; with false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_homepage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_homepage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false return a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, Object component) {
    // Valid only for a view inflated from fragment_homepage, since the library picks the binding
    // class from that layout id.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
