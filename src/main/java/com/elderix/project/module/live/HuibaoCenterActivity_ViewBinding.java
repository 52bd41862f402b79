/*
 * Fills HuibaoCenterActivity's toolbar, right-hand text view and recycler view from the inflated
 * layout, and clears them again on unbind; no click listeners are attached here.
 */
package com.elderix.project.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class HuibaoCenterActivity_ViewBinding implements Unbinder {
  private HuibaoCenterActivity target;

  @UiThread
  public HuibaoCenterActivity_ViewBinding(HuibaoCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the field name goes
    // into the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_huibao, "field 'mToolbar'", Toolbar.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_huibao_right, "field 'tvToolbarRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuibaoCenterActivity target = this.target;
    // Calling unbind a second time throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvToolbarRight = null;
    target.mRecyclerView = null;
  }
}
