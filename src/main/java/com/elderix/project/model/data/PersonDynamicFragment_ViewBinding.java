/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout by id from the given root view when
 * constructed, and sets both fields to null on unbind. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.elderix.project.model.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class PersonDynamicFragment_ViewBinding implements Unbinder {
  private PersonDynamicFragment target;

  public PersonDynamicFragment_ViewBinding(PersonDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source, so the layout must contain
    // both views.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mRefreshLayout = null;
  }
}
