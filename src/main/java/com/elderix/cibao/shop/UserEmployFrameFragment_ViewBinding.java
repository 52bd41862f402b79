/*
 * Wires the fragment's view fields to views found in the inflated layout and routes taps on the
 * buy button to onClickViewed through a debouncing listener. unbind undoes this by nulling the
 * fragment fields and detaching the listener. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.elderix.cibao.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class UserEmployFrameFragment_ViewBinding implements Unbinder {
  private UserEmployFrameFragment target;

  private View tvBuyView;

  public UserEmployFrameFragment_ViewBinding(final UserEmployFrameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    View view;
    // The buy view is kept so unbind can detach its listener. The description string appears in
    // the error thrown when the view is missing from the layout.
    tvBuyView = view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickViewed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserEmployFrameFragment target = this.target;
    // A null target acts as the already-unbound flag, which is why it is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvPrice = null;
    target.llBuy = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
