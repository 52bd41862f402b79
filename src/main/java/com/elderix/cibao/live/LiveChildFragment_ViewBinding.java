/*
 * Looks up the list and refresh-layout views in a LiveChildFragment's layout and stores them in
 * its fields; unbind nulls them again.
 */
package com.elderix.cibao.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveChildFragment_ViewBinding implements Unbinder {
  private LiveChildFragment target;

  public LiveChildFragment_ViewBinding(LiveChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveChildFragment target = this.target;
    // target is nulled on the first unbind, so a second call on the same binding throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
