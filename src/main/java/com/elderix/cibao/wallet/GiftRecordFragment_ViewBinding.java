/*
 * Binder for GiftRecordFragment. It fills the fragment's RecyclerView and SwipeRefreshLayout
 * fields from the inflated view and nulls them again in unbind.
 */
package com.elderix.cibao.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class GiftRecordFragment_ViewBinding implements Unbinder {
  private GiftRecordFragment target;

  @UiThread
  public GiftRecordFragment_ViewBinding(GiftRecordFragment target, View source) {
    this.target = target;

    // Both lookups are required and fail if the id is missing from the layout or has another view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordFragment target = this.target;
    // unbind works only once, because target is nulled on the first call and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
