/*
 * Wires MvpShopFragment's three annotated views and its buy button click from an inflated layout,
 * and clears them again on unbind. The constructor must run after the layout is inflated, and
 * unbind may run only once.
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

public class MvpShopFragment_ViewBinding implements Unbinder {
  private MvpShopFragment target;

  private View tvBuyView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
   * name appears in the message.
   */
  public MvpShopFragment_ViewBinding(final MvpShopFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickViewed'");
    tvBuyView = view;
    // Debouncing drops a repeat click that arrives while the previous one is still being
    // dispatched, then forwards the click to onClickViewed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MvpShopFragment target = this.target;
    // A second call throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvPrice = null;
    target.llBuy = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
