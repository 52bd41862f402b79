/*
 * Connects MyWalletActivity's three balance TextViews and routes clicks on the recharge, withdraw,
 * ll_zuanshi and change views to onClickViewed. Each lookup fails fast if the view is absent, and
 * each click listener is a debouncing one. unbind nulls the text fields, removes the four
 * listeners and forgets the views, and throws if called twice.
 */
package com.elderix.cibao.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewRecharge;

  private View viewWithdraw;

  private View viewZuanshi;

  private View viewChange;

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClickViewed'");
    viewRecharge = view;
    // DebouncingOnClickListener drops a tap that arrives right after another handled one, so a
    // double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClickViewed'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuanshi, "method 'onClickViewed'");
    viewZuanshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClickViewed'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldCount = null;
    target.tvDiamondCount = null;
    target.tvMoney = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewZuanshi.setOnClickListener(null);
    viewZuanshi = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
