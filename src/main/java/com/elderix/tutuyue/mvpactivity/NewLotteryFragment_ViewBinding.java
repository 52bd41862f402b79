/*
 * Connects NewLotteryFragment to its layout: the constructor finds each required view in source,
 * assigns it to the fragment's fields, and sends clicks on the three draw views and the rule view
 * to onViewClicked through DebouncingOnClickListener. It keeps its own references to those
 * clickable views so that unbind can remove their listeners. unbind clears target first, so a
 * second call throws.
 */
package com.elderix.tutuyue.mvpactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class NewLotteryFragment_ViewBinding implements Unbinder {
  private NewLotteryFragment target;

  /**
   * The four view fields exist only so unbind can detach the click listeners.
   */
  private View lin1View;
  private View lin10View;
  private View lin100View;
  private View ivRuleView;

  public NewLotteryFragment_ViewBinding(final NewLotteryFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.lin_1, "field 'iv1' and method 'onViewClicked'");
    // castView fails unless the view found for lin_1 is an ImageView; the same rule holds for
    // lin_10 and lin_100.
    target.iv1 = Utils.castView(view, R.id.lin_1, "field 'iv1'", ImageView.class);
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime1Price = Utils.findRequiredViewAsType(source, R.id.tv_time_1_price, "field 'tvTime1Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_10, "field 'iv10' and method 'onViewClicked'");
    target.iv10 = Utils.castView(view, R.id.lin_10, "field 'iv10'", ImageView.class);
    lin10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_100, "field 'iv100' and method 'onViewClicked'");
    target.iv100 = Utils.castView(view, R.id.lin_100, "field 'iv100'", ImageView.class);
    lin100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJinbiDesc = Utils.findRequiredViewAsType(source, R.id.tv_jinbi_desc, "field 'tvJinbiDesc'", TextView.class);
    // iv_rule is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLotteryFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tvTime1Price = null;
    target.iv10 = null;
    target.iv100 = null;
    target.tvMoney = null;
    target.tvJinbiDesc = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    lin1View.setOnClickListener(null);
    lin1View = null;
    lin10View.setOnClickListener(null);
    lin10View = null;
    lin100View.setOnClickListener(null);
    lin100View = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
