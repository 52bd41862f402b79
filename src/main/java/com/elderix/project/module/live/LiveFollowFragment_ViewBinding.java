/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout by id, failing if either is missing.
 * unbind sets both fields to null and throws if the bindings were already cleared.
 */
package com.elderix.project.module.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveFollowFragment_ViewBinding implements Unbinder {
  private LiveFollowFragment target;

  public LiveFollowFragment_ViewBinding(LiveFollowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveFollowFragment target = this.target;
    // Because the target is cleared first, a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
