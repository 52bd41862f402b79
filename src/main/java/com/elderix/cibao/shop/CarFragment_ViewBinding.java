/*
 * Binds CarFragment's grid, price label and buy bar by id. It routes clicks on the tv_buy view to
 * onClickViewed through a DebouncingOnClickListener, which drops repeat clicks that arrive too
 * quickly. unbind nulls the fields, detaches the listener and throws IllegalStateException if it
 * has already run.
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

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View tvBuyView;

  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    tvBuyView = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickViewed'");
    tvBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvPrice = null;
    target.llBuy = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
