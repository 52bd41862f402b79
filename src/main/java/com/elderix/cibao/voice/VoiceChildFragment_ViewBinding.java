/*
 * Binds VoiceChildFragment's two view fields to views in its inflated layout and clears them again
 * on unbind.
 */
package com.elderix.cibao.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class VoiceChildFragment_ViewBinding implements Unbinder {
  private VoiceChildFragment target;

  @UiThread
  public VoiceChildFragment_ViewBinding(VoiceChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain recyclerView_content and refreshLayout.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // This works only once: a second call throws because target is already null. Nulling the
    // fields drops the fragment's references to its views.
    VoiceChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mRefreshLayout = null;
  }
}
