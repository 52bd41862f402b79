/*
 * Binds LianghaoFragment's grid to recycle_view in the given root and fails if that view is
 * missing. unbind nulls the field again and throws IllegalStateException on a second call.
 */
package com.elderix.cibao.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LianghaoFragment_ViewBinding implements Unbinder {
  private LianghaoFragment target;

  public LianghaoFragment_ViewBinding(LianghaoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LianghaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
