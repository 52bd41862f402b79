/*
 * Binds HuodongActivity's list and refresh layout for Butterknife by looking up each required id
 * in the source view and casting it. unbind clears both fields, and a second unbind throws because
 * target is nulled the first time.
 */
package com.elderix.cibao.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class HuodongActivity_ViewBinding implements Unbinder {
  private HuodongActivity target;

  public HuodongActivity_ViewBinding(HuodongActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuodongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
