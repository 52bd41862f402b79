/*
 * Binds the title bar and recycler view of SetUserIdActivity from its layout and clears them again
 * on unbind.
 */
package com.elderix.cibao.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

public class SetUserIdActivity_ViewBinding implements Unbinder {
  private SetUserIdActivity target;

  /**
   * findRequiredViewAsType fails, citing the quoted field name, when the view is missing or of
   * another type.
   */
  public SetUserIdActivity_ViewBinding(SetUserIdActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitle'", ActivityTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetUserIdActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
  }
}
