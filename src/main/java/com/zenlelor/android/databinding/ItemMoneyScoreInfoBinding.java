/*
 * Gives typed access to five views of R.layout.item_money_score_info: one LinearLayout and four
 * TextViews. A subclass constructor passes the mapped views in, and each is stored once in a final
 * field. The inflate and bind overloads without a component fill in DataBindingUtil's default and
 * forward to the ones that call ViewDataBinding with this layout id.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.item_money_score_info that the code reads, each non-null once bound.
 */
public abstract class ItemMoneyScoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMoneyScoreInfoContainer;

  /**
   * The four text fields share one type, so swapping two constructor arguments still compiles and
   * just shows text in the wrong view.
   */
  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvTotalShopping;

  @NonNull
  public final TextView tvUpdateDate;

  @NonNull
  public final TextView tvWinWinBonus;

  /**
   * Parameters come in field-name order, not layout order, so callers must match them by name
   * rather than by position in the layout.
   */
  protected ItemMoneyScoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMoneyScoreInfoContainer,
      TextView tvOrderDate,
      TextView tvTotalShopping,
      TextView tvUpdateDate,
      TextView tvWinWinBonus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMoneyScoreInfoContainer = llMoneyScoreInfoContainer;
    this.tvOrderDate = tvOrderDate;
    this.tvTotalShopping = tvTotalShopping;
    this.tvUpdateDate = tvUpdateDate;
    this.tvWinWinBonus = tvWinWinBonus;
  }

  @NonNull
  public static ItemMoneyScoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_money_score_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMoneyScoreInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemMoneyScoreInfoBinding>inflateInternal(inflater, R.layout.item_money_score_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoneyScoreInfoBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_money_score_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMoneyScoreInfoBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemMoneyScoreInfoBinding>inflateInternal(inflater, R.layout.item_money_score_info, null, false, component);
  }

  public static ItemMoneyScoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMoneyScoreInfoBinding bind(@NonNull View view, Object component) {
    // Only works for a view inflated from item_money_score_info; the layout id picks the binding
    // class the cast expects.
    return (ItemMoneyScoreInfoBinding)bind(component, view, R.layout.item_money_score_info);
  }
}
