/*
 * Binds OnlineBossActivity's single RecyclerView from the layout's recyclerView id, and fails if
 * that view is absent or has another type. unbind clears the field and throws if called a second
 * time, since target is nulled on the first call.
 */
package com.elderix.project.module.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class OnlineBossActivity_ViewBinding implements Unbinder {
  private OnlineBossActivity target;

  public OnlineBossActivity_ViewBinding(OnlineBossActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineBossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
