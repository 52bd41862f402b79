/*
 * Binds MyCarFragment's grid and action button from its inflated layout and routes the button's
 * clicks to onClickViewed. unbind clears both and may run only once.
 */
package com.elderix.cibao.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MyCarFragment_ViewBinding implements Unbinder {
  private MyCarFragment target;

  private View tvCheckView;

  public MyCarFragment_ViewBinding(final MyCarFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the tvCheck field and the click handler; castView then checks the
    // type and throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClickViewed'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    // Debouncing drops a click that arrives while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvCheck = null;

    // Clearing the listener releases the anonymous listener's hold on the fragment.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
