/*
 * Binds AvatarboxFragment's RecyclerView from id recycle_view and clears it on unbind.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class AvatarboxFragment_ViewBinding implements Unbinder {
  private AvatarboxFragment target;

  public AvatarboxFragment_ViewBinding(AvatarboxFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recycle_view or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AvatarboxFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
