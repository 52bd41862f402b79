/*
 * Wires IncomeRecordFragment's views to its fields. The constructor looks up the RecyclerView and
 * the SwipeRefreshLayout in the given root view and fails if either is missing or of the wrong
 * type. unbind clears both fields and the held target.
 */
package com.elderix.cibao.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class IncomeRecordFragment_ViewBinding implements Unbinder {
  private IncomeRecordFragment target;

  public IncomeRecordFragment_ViewBinding(IncomeRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeRecordFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
