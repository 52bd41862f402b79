/*
 * Looks up the tvGonggao text view and the nested RecyclerView of a
 * LiveMessagAdapter.ViewHolderSysY12 inside its row, and clears both on unbind.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class LiveMessagAdapter$ViewHolderSysY12_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderSysY12 target;

  public LiveMessagAdapter$ViewHolderSysY12_ViewBinding(LiveMessagAdapter.ViewHolderSysY12 target,
      View source) {
    this.target = target;

    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", TextView.class);
    // The nested list comes from id recycle_view; LiveMessagAdapter gives it a new layout manager
    // and adapter on each bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveMessagAdapter.ViewHolderSysY12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGonggao = null;
    target.recyclerView = null;
  }
}
