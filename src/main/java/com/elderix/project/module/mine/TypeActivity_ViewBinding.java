/*
 * Binds TypeActivity's recycler view and title bar by id and clears them on unbind; a lookup fails
 * if either view is missing or has another type.
 */
package com.elderix.project.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  public TypeActivity_ViewBinding(TypeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'mTitle'", ActivityTitle.class);
  }

  @Override
  public void unbind() {
    TypeActivity target = this.target;
    // The target is nulled on the first call, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
  }
}
