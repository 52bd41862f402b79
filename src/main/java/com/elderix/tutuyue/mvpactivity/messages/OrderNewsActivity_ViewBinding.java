/*
 * Binds OrderNewsActivity's RecyclerView field to the recycle_view view found under the given
 * root, and clears that field again on unbind.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class OrderNewsActivity_ViewBinding implements Unbinder {
  private OrderNewsActivity target;

  public OrderNewsActivity_ViewBinding(OrderNewsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderNewsActivity target = this.target;
    // unbind may run only once per binding. After the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
