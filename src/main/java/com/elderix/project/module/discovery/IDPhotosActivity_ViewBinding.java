/*
 * Assigns the activity's list and pull-to-refresh views from source, throwing if either is missing
 * from the layout; unbind clears both fields and the target so the views are no longer held.
 */
package com.elderix.project.module.discovery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class IDPhotosActivity_ViewBinding implements Unbinder {
  private IDPhotosActivity target;

  @UiThread
  public IDPhotosActivity_ViewBinding(IDPhotosActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDPhotosActivity target = this.target;
    // Only the first unbind succeeds; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
