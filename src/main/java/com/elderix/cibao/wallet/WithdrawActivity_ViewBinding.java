/*
 * Connects WithdrawActivity to its inflated layout. The constructor looks up the amount field,
 * balance label and fee label by id and stores them in the activity's fields. It also routes taps
 * on the confirm button to onClickViewed through a debouncing listener. unbind reverses this by
 * nulling those fields and removing the listener; it clears the target first, so a second unbind
 * throws IllegalStateException.
 */
package com.elderix.cibao.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View btnSure;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEtNum'", EditText.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvServiceChange = Utils.findRequiredViewAsType(source, R.id.tv_service_change, "field 'tvServiceChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClickViewed'");
    btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNum = null;
    target.tvDiamondCount = null;
    target.tvServiceChange = null;

    btnSure.setOnClickListener(null);
    btnSure = null;
  }
}
